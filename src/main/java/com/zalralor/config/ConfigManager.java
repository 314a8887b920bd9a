/*
 * A lazily created singleton that reads the core flag from the boolean resources through App's
 * context on every call, so App.set must have run first.
 */
package com.zalralor.config;

import com.zalralor.app_930.R;
import com.zalralor.helpers.App;

/** The app's settings, from res/values/config.xml. */
public class ConfigManager {

	private static ConfigManager instance;

	public static synchronized ConfigManager get() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	/** Core apps stay in portrait. */
	public boolean isCore() {
		return App.get().getResources().getBoolean(R.bool.core);
	}
}
