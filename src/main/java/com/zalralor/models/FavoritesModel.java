/*
 * Fetches the favourites feed like any other model and answers true to isDataReadyForced.
 */
package com.zalralor.models;

import com.zalralor.framework.AbstractDataRowModel;

public class FavoritesModel extends AbstractDataRowModel {

	public FavoritesModel(String url) throws Exception {
		super(url);
	}

	/** An empty favourites list is an answer, not an error. */
	@Override
	public boolean isDataReadyForced() {
		return true;
	}
}
