/*
 * The key, URL, type and argument echo the request, so a single listener can tell several requests
 * apart.
 */
package com.zalralor.events;

import com.zalralor.framework.AbstractDataRowModel;

/** Told by DataThreadNetwork when its model is built and cached, or when it fails. */
public interface OnNetworkDataListener {
	void onCacheReady(AbstractDataRowModel model, Integer key, String url, String type, Object arg);
	void onCacheError(Exception e, Integer key, String url, String type, Object arg);
}
