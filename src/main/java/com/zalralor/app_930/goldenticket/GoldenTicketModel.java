/*
 * Passes its URL straight to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.goldenticket;

import com.zalralor.framework.AbstractDataRowModel;

public class GoldenTicketModel extends AbstractDataRowModel {

	public GoldenTicketModel(String url) throws Exception {
		super(url);
	}
}
