/*
 * Prefixes an extra's name with the package, so "guid" under package a.b becomes a.b.guid.
 */
package com.zalralor.constants;

import com.zalralor.helpers.App;
import com.zalralor.helpers.Strings;

public class IntentExtras {

	/** The extra's full name: the package name, a dot and the name. */
	public static String get(String name) {
		return Strings.build(App.get().getPackageName(), ".", name);
	}
}
