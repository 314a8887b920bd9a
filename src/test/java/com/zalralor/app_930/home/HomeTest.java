package com.zalralor.app_930.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import com.zalralor.ContentServer;
import com.zalralor.app_930.R;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.helpers.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The start: Home hosts the Music tab, whose MusicDetail lists the served feed. */
	@Test
	public void startsWithMusicTabListingTheFeed() throws Exception {
		ContentServer.start();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		assertTrue(PrefManager.get().getBoolean("has_music_section"));

		MusicDetail music = hosted(home);
		ListView list = (ListView) music.findViewById(R.id.list);
		ContentServer.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("First Light", list.getAdapter().getItem(0));
	}

	/** J2: a hosted screen shows the tab host's menu; Home in it brings Home back. */
	@Test
	public void hostedScreenShowsTabHostMenu() throws Exception {
		ContentServer.start();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		MusicDetail music = hosted(home);
		RoboMenu menu = new RoboMenu(music);
		assertTrue(music.onCreateOptionsMenu(menu));
		MenuItem item = menu.findItem(R.id.menu_home);
		music.onOptionsItemSelected(item);
		Intent started = shadowOf(music).getNextStartedActivity();
		assertEquals(Home.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** The tab host's part under Robolectric: the tab's screen is built with Home as its parent. */
	private static MusicDetail hosted(Home home) {
		Intent tab = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("music")).getContentAsIntent();
		MusicDetail music = Robolectric.buildActivity(MusicDetail.class, tab).create().get();
		shadowOf(music).setParent(home);
		return music;
	}
}
