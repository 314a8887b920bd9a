/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.user;

import com.zalralor.framework.AbstractDataRowModel;

public class FriendsModel extends AbstractDataRowModel {

	public FriendsModel(String url) throws Exception {
		super(url);
	}
}
