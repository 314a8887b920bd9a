/*
 * Copies every top-level field of a JSON object into a string map at construction, so rows are
 * plain serializable values and no longer depend on the JSON.
 */
package com.zalralor.models;

import com.zalralor.helpers.App;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/** One record of a feed: its string values by key. */
public class DataRow implements Serializable {

	private static final long serialVersionUID = 1L;

	private final HashMap<String, String> values = new HashMap<String, String>();

	public DataRow(JSONObject record) {
		for (Iterator<String> keys = record.keys(); keys.hasNext();) {
			String key = keys.next();
			// optString turns numbers and booleans into text, and nested objects or arrays into
			// their JSON text.
			values.put(key, record.optString(key));
		}
	}

	/** The value under the key that the string resource names, e.g. R.string.K_TITLE. */
	public String getValue(int stringId) {
		// The resource lookup needs App.set first; a key absent from the record returns null.
		return values.get(App.get().getString(stringId));
	}
}
