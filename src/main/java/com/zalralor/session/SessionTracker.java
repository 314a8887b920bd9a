/*
 * A lazily created singleton that keeps the open sessions in a list guarded by its own monitor.
 * newSession records and logs a start; stopSession logs the elapsed whole seconds, but only when
 * the session was still open.
 */
package com.zalralor.session;

import android.util.Log;

import com.zalralor.helpers.Strings;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open sessions and logs each one as it starts and stops. */
public class SessionTracker {

	public static final String TAG = SessionTracker.class.getName();

	private static SessionTracker instance;

	private final List<Session> sessions = new ArrayList<Session>();

	public static synchronized SessionTracker get() {
		if (instance == null) {
			instance = new SessionTracker();
		}
		return instance;
	}

	public synchronized Session newSession(String url, Class<?> screen) {
		Session session = new Session(url, screen);
		sessions.add(session);
		Log.i(TAG, Strings.build("Session started: ", screen.getSimpleName(), " ", url));
		return session;
	}

	public synchronized void stopSession(Session session) {
		// Session does not override equals, so removal is by identity, and a second stop on the
		// same session logs nothing.
		if (sessions.remove(session)) {
			// Integer division truncates, so 2999 ms is logged as 2s.
			long seconds = (System.currentTimeMillis() - session.started) / 1000;
			Log.i(TAG, Strings.build("Session stopped: ", session.screen.getSimpleName(), " ", session.url, " ", seconds, "s"));
		}
	}
}
