/*
 * Static, unsynchronised state for the whole process: set must run before any get, and both checks
 * keep the counter right only when they are called from a single thread.
 */
package com.zalralor.helpers;

import android.content.Context;
import android.util.Log;

/**
 * Holds the application context, and whether the app is in the foreground: each resumed screen
 * counts until it stops, so going from one screen to another is no change.
 */
public class App {

	public static final String TAG = App.class.getName();

	private static Context context;
	private static int visibleScreens;

	public static void set(Context c) {
		context = c;
	}

	public static Context get() {
		return context;
	}

	public static void applicationToForegroundCheck() {
		// The post-increment compares the old value: going from 0 to 1 logs, going from 1 to 2
		// does not.
		if (visibleScreens++ == 0) {
			Log.i(TAG, "Application came to the foreground");
		}
	}

	public static void applicationToBackgroundCheck() {
		// The positive check keeps an extra stop from pushing the count below zero: 1 to 0 logs,
		// and 0 stays 0 silently.
		if (visibleScreens > 0 && --visibleScreens == 0) {
			Log.i(TAG, "Application went to the background");
		}
	}
}
