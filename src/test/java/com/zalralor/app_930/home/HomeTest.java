/*
 * Robolectric tests of the app's start, where TestApp.musicTab() yields the MusicDetail screen
 * hosted under Home's Music tab; one test reads its list adapter and the other drives its options
 * menu and inspects the intent recorded by the activity's shadow.
 */
package com.zalralor.app_930.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zalralor.TestApp;
import com.zalralor.app_930.R;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.helpers.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The start: Home hosts the Music tab, whose MusicDetail lists the served feed. */
	@Test
	public void startsWithMusicTabListingTheFeed() throws Exception {
		ListView list = TestApp.musicTab().findViewById(R.id.list);
		assertTrue(PrefManager.get().getBoolean("has_music_section"));
		// The served feed holds three records, and the adapter's first item equals the plain title
		// string, so the list shows titles as the adapter's items.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("First Light", list.getAdapter().getItem(0));
	}

	/** A hosted screen shows the tab host's menu; its Home item brings Home back. */
	@Test
	public void hostedScreenShowsTabHostMenu() throws Exception {
		MusicDetail music = TestApp.musicTab();
		RoboMenu menu = new RoboMenu(music);
		assertTrue(music.onCreateOptionsMenu(menu));
		// Robolectric does not launch the started activity; the activity's shadow only records the
		// intent, which the next line takes off its queue.
		music.onOptionsItemSelected(menu.findItem(R.id.menu_home));
		Intent started = shadowOf(music).getNextStartedActivity();
		assertEquals(Home.class.getName(), started.getComponent().getClassName());
		// The flag is tested by masking because other flags may be set along with it; CLEAR_TOP
		// makes an existing Home on the stack come forward with the screens above it finished.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
