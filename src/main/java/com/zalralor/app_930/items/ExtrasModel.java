/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.items;

import com.zalralor.framework.AbstractDataRowModel;

public class ExtrasModel extends AbstractDataRowModel {

	public ExtrasModel(String url) throws Exception {
		super(url);
	}
}
