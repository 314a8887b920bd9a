/*
 * Small static helpers: null-or-empty tests, the current orientation from App's resources, and
 * locking the orientation while system auto-rotate is off.
 */
package com.zalralor.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import java.util.List;

public class Utils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(List<?> rows) {
		return rows == null || rows.isEmpty();
	}

	public static int getScreenOrientation() {
		return App.get().getResources().getConfiguration().orientation;
	}

	/** With the system's auto-rotate off, the screen keeps its current orientation. */
	public static void accelerometerCheck(Activity activity) {
		// A missing setting reads as 0, which counts as auto-rotate off.
		boolean autoRotate = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
		if (!autoRotate) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		} else if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
}
