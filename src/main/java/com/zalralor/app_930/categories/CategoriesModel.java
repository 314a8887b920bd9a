/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.categories;

import com.zalralor.framework.AbstractDataRowModel;

public class CategoriesModel extends AbstractDataRowModel {

	public CategoriesModel(String url) throws Exception {
		super(url);
	}
}
