/*
 * Builds a new StubAdNetwork for the given activity on every call; nothing is cached.
 */
package com.zalralor.adnetwork;

import android.app.Activity;

public class AdNetworkHelper {

	/** The ad service is not part of this build: every screen gets the stand-in from stubs/. */
	public static IAdNetwork getAdNetwork(Activity activity) {
		return new StubAdNetwork(activity);
	}
}
