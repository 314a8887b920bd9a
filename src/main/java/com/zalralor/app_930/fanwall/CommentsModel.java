/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.fanwall;

import com.zalralor.framework.AbstractDataRowModel;

public class CommentsModel extends AbstractDataRowModel {

	public CommentsModel(String url) throws Exception {
		super(url);
	}
}
