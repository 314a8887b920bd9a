package com.zalralor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** The content server of the settings (localhost:8080), serving stubs/feeds, and waiting on it. */
public class ContentServer {

	private static boolean running;

	public static synchronized void start() throws Exception {
		if (running) {
			return;
		}
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
			server.createContext("/", exchange -> {
				Path file = Paths.get("stubs/feeds", exchange.getRequestURI().getPath());
				boolean found = Files.isRegularFile(file);
				byte[] body = found ? Files.readAllBytes(file) : new byte[0];
				exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		} catch (BindException e) {
			// The README's content server is running already.
		}
		running = true;
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
