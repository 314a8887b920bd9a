/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.features;

import com.zalralor.framework.AbstractDataRowModel;

public class FeaturesModel extends AbstractDataRowModel {

	public FeaturesModel(String url) throws Exception {
		super(url);
	}
}
