/*
 * The fields and the constructor are package-private, so only SessionTracker creates sessions and
 * reads them.
 */
package com.zalralor.session;

/** One screen's visit to a service URL, from its start. */
public class Session {

	final Class<?> screen;
	final String url;
	final long started = System.currentTimeMillis();

	Session(String url, Class<?> screen) {
		this.url = url;
		this.screen = screen;
	}
}
