/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.geofencing;

import com.zalralor.framework.AbstractDataRowModel;

public class GeoFencingModel extends AbstractDataRowModel {

	public GeoFencingModel(String url) throws Exception {
		super(url);
	}
}
