/*
 * Fetches and parses the whole feed inside the constructor, so a model exists only if both
 * succeeded, and any failure is thrown to whoever creates it. Subclasses add nothing but the type,
 * apart from the readiness flag.
 */
package com.zalralor.framework;

import com.zalralor.models.DataRow;

import org.json.JSONArray;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * A feed's records, read from its URL (http or file): a JSON array of objects, one DataRow each.
 */
public abstract class AbstractDataRowModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as an ArrayList so the field stays serializable along with the model.
	 */
	protected final ArrayList<DataRow> data = new ArrayList<DataRow>();

	public AbstractDataRowModel(String url) throws Exception {
		JSONArray records;
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter makes next() return the whole stream as one token; an empty body
			// makes next() throw NoSuchElementException.
			records = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		for (int i = 0; i < records.length(); i++) {
			// getJSONObject throws when an element is not an object, so one bad element fails the
			// whole model.
			data.add(new DataRow(records.getJSONObject(i)));
		}
	}

	public ArrayList<DataRow> getData() {
		// Returns the live list, not a copy, so callers share it with the model.
		return data;
	}

	/** A model that forces readiness is an answer even with no records. */
	public boolean isDataReadyForced() {
		// The base answer is false; FavoritesModel overrides it.
		return false;
	}
}
