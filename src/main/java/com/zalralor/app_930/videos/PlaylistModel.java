/*
 * Passes its URL to AbstractDataRowModel, which fetches and parses the records.
 */
package com.zalralor.app_930.videos;

import com.zalralor.framework.AbstractDataRowModel;

public class PlaylistModel extends AbstractDataRowModel {

	public PlaylistModel(String url) throws Exception {
		super(url);
	}
}
