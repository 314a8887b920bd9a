/*
 * Passes its URL straight to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.interactivemap;

import com.zalralor.framework.AbstractDataRowModel;

public class InteractiveMapModel extends AbstractDataRowModel {

	public InteractiveMapModel(String url) throws Exception {
		super(url);
	}
}
