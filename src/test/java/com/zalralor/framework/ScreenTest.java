/*
 * Drives MusicDetail through Robolectric lifecycles to check what its AbstractActivity base does
 * at each step: window and category setup, orientation, ad and session calls, and the app's
 * foreground tracking. The setup method resets the static state that a previous test's application
 * left behind. Most checks read log lines written under fixed tags by the stub ad network,
 * SessionTracker and App, in the order they were written.
 */
package com.zalralor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalralor.TestApp;
import com.zalralor.adnetwork.StubAdNetwork;
import com.zalralor.app_930.R;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.constants.IntentExtras;
import com.zalralor.helpers.App;
import com.zalralor.session.SessionTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What AbstractActivity does over a screen's life, through MusicDetail. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	@Before
	public void serve() throws Exception {
		TestApp.serve();
		// The app's screens of earlier tests are gone with their application.
		Field visible = App.class.getDeclaredField("visibleScreens");
		visible.setAccessible(true);
		// visibleScreens is a private static int, so it is reached by reflection; the null target
		// is what Field.setInt takes for a static field.
		visible.setInt(null, 0);
	}

	/**
	 * The controller is only built here; each test chooses which lifecycle steps to run and in
	 * what order.
	 */
	private static ActivityController<MusicDetail> screen() {
		return Robolectric.buildActivity(MusicDetail.class);
	}

	/**
	 * Collects the messages logged under one tag in the order they were written, so tests can
	 * compare whole call sequences.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void setupReadsCategoryAndSetsWindow() {
		ActivityController<MusicDetail> controller = screen().setup();
		MusicDetail music = controller.get();
		assertSame(RuntimeEnvironment.getApplication(), App.get());
		assertNotNull(music.confMan);
		assertTrue((music.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Without a categoryId extra the screen falls back to "0"; a new intent with the extra
		// replaces it, while a new intent without one keeps the last value, "7" here.
		assertEquals("0", music.categoryId);
		controller.newIntent(new Intent().putExtra(IntentExtras.get("categoryId"), "7"));
		assertEquals("7", music.categoryId);
		controller.newIntent(new Intent());
		assertEquals("7", music.categoryId);
	}

	@Test
	public void coreScreenStaysPortrait() {
		MusicDetail music = screen().setup().get();
		// Even after a configuration change, the requested orientation is still portrait.
		music.onConfigurationChanged(new Configuration());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, music.getRequestedOrientation());
	}

	@Test
	public void adNetworkFollowsTheScreen() {
		screen().setup().pause().stop().destroy();
		// setup logs requestAd then resume, pause logs pause, stop logs nothing, and destroy logs
		// destroy.
		assertEquals(Arrays.asList("requestAd() for MusicDetail", "resume() for MusicDetail", "pause() for MusicDetail", "destroy() for MusicDetail"), logs(StubAdNetwork.TAG));
	}

	@Test
	public void sessionRunsFromStartToStop() {
		screen().setup().pause().stop();
		List<String> sessions = logs(SessionTracker.TAG);
		assertEquals(2, sessions.size());
		assertEquals("Session started: MusicDetail http://localhost:8080/music.json", sessions.get(0));
		// The stop line repeats the screen and feed URL and appends the session length as whole
		// seconds followed by "s".
		assertTrue(sessions.get(1).matches("Session stopped: MusicDetail http://localhost:8080/music.json \\d+s"));
	}

	@Test
	public void foregroundChangesOnlyWhenTheAppComesAndGoes() {
		ActivityController<MusicDetail> first = screen().setup();
		ActivityController<MusicDetail> second = screen();
		first.pause();
		second.setup();
		// The second screen is set up before the first stops, so the count of visible screens
		// never reaches zero and no background message is logged between them.
		first.stop();
		assertEquals(Arrays.asList("Application came to the foreground"), logs(App.TAG));
		second.pause().stop();
		// Only when the last visible screen stops does the count drop to zero and the background
		// message follow.
		assertEquals(Arrays.asList("Application came to the foreground", "Application went to the background"), logs(App.TAG));
	}

	@Test
	public void resumeHonoursAutoRotate() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
		ActivityController<MusicDetail> controller = screen().setup();
		// With auto-rotate off the screen requests NOSENSOR; after the setting is turned on, a
		// pause and resume alone switch it to UNSPECIFIED, so the setting is read again on resume.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, controller.get().getRequestedOrientation());
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		controller.pause().resume();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, controller.get().getRequestedOrientation());
	}

	@Test
	public void backgroundImageIsShown() throws Exception {
		ImageView background = screen().setup().get().findViewById(R.id.background_image);
		// The background image is set some time after setup, so the check waits until the
		// ImageView has a drawable instead of asserting at once.
		TestApp.waitFor(() -> background.getDrawable() != null);
	}
}
