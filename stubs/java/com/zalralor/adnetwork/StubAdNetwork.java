// Stand-in for the ad service, which is not rebuilt: it shows no ad and logs each call.
package com.zalralor.adnetwork;

import android.app.Activity;
import android.util.Log;

import com.zalralor.helpers.Strings;

public class StubAdNetwork implements IAdNetwork {

	public static final String TAG = StubAdNetwork.class.getName();

	private final String screen;

	public StubAdNetwork(Activity activity) {
		screen = activity.getClass().getSimpleName();
	}

	private void log(String call) {
		Log.i(TAG, Strings.build(call, "() for ", screen));
	}

	@Override public void requestAd() { log("requestAd"); }
	@Override public void pause() { log("pause"); }
	@Override public void resume() { log("resume"); }
	@Override public void destroy() { log("destroy"); }
}
