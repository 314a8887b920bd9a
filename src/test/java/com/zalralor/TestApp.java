/*
 * Test helpers that start a local HTTP file server once per process, launch Home under
 * Robolectric, build the activity its music tab points at, and run the main looper until the feed
 * has filled the list. serve comes first, so the feed request MusicDetail makes in onCreate finds
 * a server. Results reach the screen only through waitFor, because DataAccess posts them to the
 * main looper and Robolectric runs that looper only when it is idled.
 */
package com.zalralor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.zalralor.app_930.R;
import com.zalralor.app_930.home.Home;
import com.zalralor.app_930.music.MusicDetail;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The app as a new user starts it: the content server of the settings, Home and its Music tab. */
public class TestApp {

	private static boolean running;

	/** Serves stubs/feeds on localhost:8080, the content server of the settings. */
	public static synchronized void serve() throws Exception {
		// The class lock makes concurrent callers start at most one server.
		if (running) {
			return;
		}
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
			server.createContext("/", exchange -> {
				// The request path is appended under stubs/feeds, so /a.json maps to
				// stubs/feeds/a.json.
				Path file = Paths.get("stubs/feeds", exchange.getRequestURI().getPath());
				boolean found = Files.isRegularFile(file);
				byte[] body = found ? Files.readAllBytes(file) : new byte[0];
				// A length of -1 declares no body, which matches the empty array written below.
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		} catch (BindException e) {
			// The README's content server is running already.
		}
		// Set even after a BindException, so later calls never try the bind again.
		running = true;
	}

	/** Starts Home and builds its Music tab's screen, as the tab host would, once it lists the feed. */
	public static MusicDetail musicTab() throws Exception {
		serve();
		// setup runs create, start and resume, so Home's onCreate has already added the music tab.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// The tab's content intent is read back from the shadow TabHost instead of letting the tab
		// host launch it.
		Intent tab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("music")).getContentAsIntent();
		MusicDetail music = Robolectric.buildActivity(MusicDetail.class, tab).setup().get();
		// Gives MusicDetail the Home parent it would have when hosted inside the tab.
		shadowOf(music).setParent(home);
		ListView list = music.findViewById(R.id.list);
		// The adapter appears only after onDataReady, which the main looper delivers.
		waitFor(() -> list.getAdapter() != null);
		return music;
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms make the ten seconds, and the condition is checked before each
		// round.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// idle runs the tasks posted so far, including the callbacks from DataAccess.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The final check is asserted, so a timeout shows up as a test failure.
		assertTrue(condition.getAsBoolean());
	}
}
