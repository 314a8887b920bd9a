/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.attendees;

import com.zalralor.framework.AbstractDataRowModel;

public class AttendeesModel extends AbstractDataRowModel {

	public AttendeesModel(String url) throws Exception {
		super(url);
	}
}
