/*
 * Six callbacks in two families; DataAccess only ever calls the three-argument forms, passing the
 * type and argument of the request.
 */
package com.zalralor.events;

/** A screen's side of a data request: the data, or the error, with the request's type and argument. */
public interface OnDataReadyListener {
	void onDataReady(Object data);
	void onDataReady(Object data, String type);
	void onDataReady(Object data, String type, Object arg);
	void onDataError(Exception e);
	void onDataError(Exception e, String type);
	void onDataError(Exception e, String type, Object arg);
}
