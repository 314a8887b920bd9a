/*
 * Reads and writes booleans in the default shared preferences, which are looked up afresh through
 * App's context on every call.
 */
package com.zalralor.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default shared preferences. */
public class PrefManager {

	private static PrefManager instance;

	public static synchronized PrefManager get() {
		if (instance == null) {
			instance = new PrefManager();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		// Resolved on each call, so App.set must have run before the first use.
		return PreferenceManager.getDefaultSharedPreferences(App.get());
	}

	public boolean getBoolean(String key) {
		// A missing key reads as false.
		return prefs().getBoolean(key, false);
	}

	public void setBoolean(String key, boolean value) {
		// commit writes synchronously and blocks until the value is stored.
		prefs().edit().putBoolean(key, value).commit();
	}
}
