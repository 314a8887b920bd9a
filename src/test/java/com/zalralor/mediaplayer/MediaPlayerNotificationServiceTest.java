/*
 * Tests the media-player notification service as started by tapping the first track in
 * MusicDetail. Setup registers one-minute media for three tracks and performs the tap. It then
 * replays the service intent that the application recorded into a ServiceController. Each test
 * sends actions through startCommand and idles the main looper, then reads the player through
 * MediaPlayerHelper and reads the notification posted under the service TAG's hash. The helper
 * pushes the notification's RemoteViews into real views so button visibility and text can be
 * checked.
 */
package com.zalralor.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralor.TestApp;
import com.zalralor.app_930.R;
import com.zalralor.app_930.home.Home;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.constants.IntentExtras;
import com.zalralor.helpers.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A track tapped in MusicDetail, and the notification that follows the player. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayerNotificationServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A freshly made helper still reports the player that the tap started, so the playing state it
	 * reads is shared rather than held per instance.
	 */
	private final MediaPlayerHelper player = new MediaPlayerHelper();
	private ServiceController<MediaPlayerNotificationService> service;

	@Before
	public void tapFirstTrack() throws Exception {
		// The host's part: the player's media, one minute each.
		for (int i = 1; i <= 3; i++) {
			// ShadowMediaPlayer can only prepare a data source that has registered media info;
			// each track gets a 60000 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:8080/t" + i + ".wav"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		MusicDetail music = TestApp.musicTab();
		// The click starts the service, but Robolectric only records that intent on the
		// application shadow, so the next line builds the service from it and runs onStartCommand
		// with start id 1.
		shadowOf((ListView) music.findViewById(R.id.list)).performItemClick(0);
		service = Robolectric.buildService(MediaPlayerNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// Playback preparation and the first notification are posted to the main looper and only
		// take effect once it is idled.
		idle();
	}

	@After
	public void stopService() {
		service.destroy();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void send(String action) {
		// Every later command reuses the same service with start id 2 and idles the looper, so the
		// notification reflects the action before the test looks at it.
		service.withIntent(new Intent(action)).startCommand(0, 2);
		idle();
	}

	private Notification posted() {
		// The notification is posted under the hash of the service's TAG; null comes back once it
		// has been cancelled.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(MediaPlayerNotificationService.TAG.hashCode());
	}

	private View shown(int id) {
		// contentView is a RemoteViews, so it is applied into a throwaway parent to get real views
		// whose text and visibility can be read.
		return posted().contentView.apply(app, new FrameLayout(app)).findViewById(id);
	}

	@Test
	public void firstPlayingPostsTheForegroundNotification() {
		assertTrue(player.isPlaying());
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Now playing First Light - The Stand-ins", notification.tickerText.toString());
		assertEquals("The Stand-ins", ((TextView) shown(R.id.artist)).getText().toString());
		assertEquals(View.VISIBLE, shown(R.id.pause_button).getVisibility());
		assertEquals(View.VISIBLE, shown(R.id.next_button).getVisibility());
		// The service holds one Wi-Fi lock while playing; the cancel test expects it released.
		assertEquals(1, shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
	}

	@Test
	public void pauseAndPlaySwapTheButtonsOnce() {
		send(MediaPlayerNotificationService.ACTION_PAUSE);
		// The second pause is a no-op: the player stays paused and the buttons stay swapped; the
		// same holds for the repeated play below.
		send(MediaPlayerNotificationService.ACTION_PAUSE);
		assertFalse(player.isPlaying());
		assertEquals(View.VISIBLE, shown(R.id.play_button).getVisibility());
		assertEquals(View.GONE, shown(R.id.pause_button).getVisibility());
		send(MediaPlayerNotificationService.ACTION_PLAY);
		send(MediaPlayerNotificationService.ACTION_PLAY);
		assertTrue(player.isPlaying());
		assertEquals(View.GONE, shown(R.id.play_button).getVisibility());
		assertEquals(View.VISIBLE, shown(R.id.pause_button).getVisibility());
	}

	@Test
	public void nextLoadsThenPlaysTheNextTrack() {
		// onStartCommand is called directly without idling, so the notification can be caught in
		// its intermediate state showing the loading text before the next track is prepared.
		service.get().onStartCommand(new Intent(MediaPlayerNotificationService.ACTION_NEXT), 0, 2);
		assertEquals(app.getString(R.string.loading), ((TextView) shown(R.id.track)).getText().toString());
		idle();
		assertEquals("t2", player.getCurrentPlayingItem().getValue(R.string.K_GUID));
		assertEquals("Second Wind", ((TextView) shown(R.id.track)).getText().toString());
	}

	@Test
	public void trackEndPlaysTheNextAndTheLastCompletes() {
		// Advancing the clock by the one-minute track length completes t1, and completion alone
		// moves playback on to t2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals("t2", player.getCurrentPlayingItem().getValue(R.string.K_GUID));
		assertTrue(player.isPlaying());
		send(MediaPlayerNotificationService.ACTION_NEXT);
		// After next reaches t3, the last of the three tracks, its completion stops playback
		// instead of wrapping, and the notification switches back to a play button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(player.isPlaying());
		assertEquals(View.VISIBLE, shown(R.id.play_button).getVisibility());
	}

	@Test
	public void cancelPausesAndRemovesTheNotification() {
		send(MediaPlayerNotificationService.ACTION_CANCEL);
		assertFalse(player.isPlaying());
		assertNull(posted());
		assertTrue(shadowOf(service.get()).isForegroundStopped());
		assertEquals(0, shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
	}

	@Test
	public void networkChangeRemovesTheNotification() {
		// A connectivity-change broadcast alone is enough for the service to take its notification
		// down.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertNull(posted());
	}

	@Test
	public void tapOpensMusicDetailWithMusicSectionElseHome() throws Exception {
		// The shadow gives back the intent wrapped in the notification's content PendingIntent,
		// carrying the track's guid, artist and song as extras.
		Intent tap = shadowOf(posted().contentIntent).getSavedIntent();
		assertEquals(MusicDetail.class.getName(), tap.getComponent().getClassName());
		assertEquals("t1", tap.getStringExtra(IntentExtras.get("guid")));
		assertEquals("The Stand-ins", tap.getStringExtra(IntentExtras.get("artist")));
		assertEquals("First Light", tap.getStringExtra(IntentExtras.get("song")));
		ListView list = Robolectric.buildActivity(MusicDetail.class, tap).setup().get().findViewById(R.id.list);
		// A screen opened from that intent marks the tapped track once its list has loaded, so the
		// check waits for the checked position to become 0.
		TestApp.waitFor(() -> list.getCheckedItemPosition() == 0);
		PrefManager.get().setBoolean("has_music_section", false);
		send(MediaPlayerNotificationService.ACTION_PAUSE);
		send(MediaPlayerNotificationService.ACTION_PLAY);
		// After the preference is cleared, the notification has to be reposted (pause then play)
		// before its tap target changes to Home, so the content intent is built when the
		// notification is posted.
		assertEquals(Home.class.getName(), shadowOf(posted().contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void servedThumbnailReachesTheNotification() throws Exception {
		// The thumbnail arrives some time after the notification is first posted; the served image
		// is 64 pixels wide, so a bitmap of that width shows that it reached the notification's
		// view.
		TestApp.waitFor(() -> ((BitmapDrawable) ((ImageView) shown(R.id.thumbnail)).getDrawable()).getBitmap().getWidth() == 64);
	}
}
