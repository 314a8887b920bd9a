/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.models;

import com.zalralor.framework.AbstractDataRowModel;

public class LinksModel extends AbstractDataRowModel {

	public LinksModel(String url) throws Exception {
		super(url);
	}
}
