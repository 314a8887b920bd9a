/*
 * Runs each feed request on its own DataThreadNetwork worker, keyed by the URL's hash code, and
 * posts the outcome to the main looper so listeners may touch views. Every call creates a new
 * thread and handler; requests are neither queued nor merged, so two identical calls fetch twice.
 */
package com.zalralor.dataaccess;

import android.os.Handler;
import android.os.Looper;

import com.zalralor.events.OnDataReadyListener;
import com.zalralor.events.OnNetworkDataListener;
import com.zalralor.framework.AbstractDataRowModel;

/** Starts the screens' feed requests and hands each result to the screen on the main thread. */
public class DataAccess {

	private static DataAccess instance;

	public static synchronized DataAccess get() {
		if (instance == null) {
			instance = new DataAccess();
		}
		return instance;
	}

	public void getData(String url, final String type, final OnDataReadyListener listener, final Object arg) {
		// Built from the main looper explicitly, so getData works from any calling thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new DataThreadNetwork(url, type, new OnNetworkDataListener() {
			@Override
			public void onCacheReady(final AbstractDataRowModel model, Integer key, String u, String t, Object a) {
				// Only the model's rows reach the listener, together with the caller's own type
				// and argument rather than the values the worker echoes back.
				main.post(() -> listener.onDataReady(model.getData(), type, arg));
			}

			@Override
			public void onCacheError(final Exception e, Integer key, String u, String t, Object a) {
				main.post(() -> listener.onDataError(e, type, arg));
			}
		}, url.hashCode(), arg).start();
	}
}
