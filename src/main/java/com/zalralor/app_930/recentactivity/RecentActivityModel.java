/*
 * Passes its URL straight to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.recentactivity;

import com.zalralor.framework.AbstractDataRowModel;

public class RecentActivityModel extends AbstractDataRowModel {

	public RecentActivityModel(String url) throws Exception {
		super(url);
	}
}
