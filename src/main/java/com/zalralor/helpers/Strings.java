/*
 * Concatenates any values in order; a null part appears as the text null.
 */
package com.zalralor.helpers;

public class Strings {

	public static String build(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
