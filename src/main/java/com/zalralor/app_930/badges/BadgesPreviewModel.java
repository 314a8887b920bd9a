/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.badges;

import com.zalralor.framework.AbstractDataRowModel;

public class BadgesPreviewModel extends AbstractDataRowModel {

	public BadgesPreviewModel(String url) throws Exception {
		super(url);
	}
}
