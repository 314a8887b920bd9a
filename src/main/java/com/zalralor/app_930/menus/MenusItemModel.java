/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.menus;

import com.zalralor.framework.AbstractDataRowModel;

public class MenusItemModel extends AbstractDataRowModel {

	public MenusItemModel(String url) throws Exception {
		super(url);
	}
}
