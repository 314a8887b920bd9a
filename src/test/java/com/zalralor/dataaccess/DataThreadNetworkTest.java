/*
 * Tests DataThreadNetwork by running one thread to completion per load() call and capturing
 * whatever its listener reports. A type name selects the model to build, and the thread also
 * serializes that model under the integer cache key. The tests cover four cases: a known type that
 * parses, an unknown type, an empty feed (an error except for Favorites) and a host that refuses
 * the connection.
 */
package com.zalralor.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalralor.app_930.R;
import com.zalralor.app_930.music.MusicModel;
import com.zalralor.events.OnNetworkDataListener;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.App;
import com.zalralor.models.FavoritesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;

/** The model a type names, cached under its key, and the listener told. */
@RunWith(RobolectricTestRunner.class)
public class DataThreadNetworkTest {

	/**
	 * A file URI to the feed kept under the stubs folder, resolved against the working directory,
	 * so the thread reads it through the same URL path as a remote feed.
	 */
	private static final String MUSIC = new File("stubs/feeds/music.json").toURI().toString();

	private final Application app = RuntimeEnvironment.getApplication();
	private AbstractDataRowModel model;
	private Exception error;
	private String errorUrl, errorType;

	/**
	 * Model and error are cleared on each call, so a test that loads twice sees only the second
	 * run's outcome; App.set comes first so code reaching the application through App finds this
	 * test's one.
	 */
	private void load(String url, String type) throws Exception {
		App.set(app);
		model = null;
		error = null;
		DataThreadNetwork thread = new DataThreadNetwork(url, type, new OnNetworkDataListener() {
			@Override
			public void onCacheReady(AbstractDataRowModel m, Integer key, String u, String t, Object arg) {
				model = m;
			}

			@Override
			public void onCacheError(Exception e, Integer key, String u, String t, Object arg) {
				error = e;
				errorUrl = u;
				errorType = t;
			}
		}, 42, null);
		thread.start();
		// start followed by join runs the load on its own thread and blocks until it ends, so the
		// fields read below hold what the listener was told.
		thread.join();
	}

	@Test
	public void buildsCachesAndReportsTheModel() throws Exception {
		load(MUSIC, "MusicDetail");
		assertTrue(model instanceof MusicModel);
		assertEquals(3, model.getData().size());
		// The cache is a Java-serialized model in a file named by the key ("42") under the app's
		// files directory, so reading it back proves the write.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(app.getFilesDir(), "42")))) {
			MusicModel cached = (MusicModel) in.readObject();
			assertEquals("Second Wind", cached.getData().get(1).getValue(R.string.K_TITLE));
		}
	}

	@Test
	public void unknownTypeIsAnError() throws Exception {
		load(MUSIC, "Unknown");
		assertNull(model);
		assertEquals("DataModel is Null", error.getMessage());
		assertEquals(MUSIC, errorUrl);
		assertEquals("Unknown", errorType);
	}

	@Test
	public void zeroRecordsIsAnErrorUnlessReadinessIsForced() throws Exception {
		File empty = new File(app.getCacheDir(), "empty.json");
		Files.write(empty.toPath(), "[]".getBytes());
		// "[]" parses to zero records, which a News load reports as an error carrying the URL and
		// type it was given.
		load(empty.toURI().toString(), "News");
		assertEquals("Zero Records", error.getMessage());
		assertEquals(empty.toURI().toString(), errorUrl);
		assertEquals("News", errorType);
		// The same empty feed gives no error for Favorites: a FavoritesModel reaches the listener
		// although it holds no rows.
		load(empty.toURI().toString(), "Favorites");
		assertTrue(model instanceof FavoritesModel);
	}

	@Test
	public void unreachableUrlIsAnError() throws Exception {
		// Nothing listens on port 1 of localhost, so the connection is refused and the listener
		// gets the IOException itself rather than a wrapped one.
		load("http://localhost:1/music.json", "Music");
		assertTrue(error instanceof IOException);
	}
}
