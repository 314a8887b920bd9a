/*
 * Plays a list of audio URLs one after another through a single static MediaPlayer and reports
 * each state change to the registered observers. play copies the tracks, announces whether a next
 * track exists, registers a connectivity receiver for each new context, starts the notification
 * service and starts the chosen item. playItem resets the player or creates one and prepares it
 * asynchronously; the prepared listener starts playback, and the completion listener moves on
 * until the last track and then reports COMPLETED. A failure in setup or inside the player resets
 * it and reports IDLE.
 */
package com.zalralor.mediaplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.util.Log;

import com.zalralor.app_930.R;
import com.zalralor.constants.MediaPlayerStates;
import com.zalralor.helpers.App;
import com.zalralor.helpers.Strings;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The music player. Its player, playlist, position and observers are shared by every helper
 * instance; each state change is told to the observers.
 */
public class MediaPlayerHelper {

	public static final String TAG = MediaPlayerHelper.class.getName();

	/**
	 * Created on the first playItem and reused for every later track, with a reset in between.
	 */
	private static MediaPlayer player;
	/**
	 * True only between onPrepared and the next reset, and checked by every call that needs a
	 * prepared player.
	 */
	private static boolean prepared;
	/**
	 * Replaced as a whole by play and never changed in place, so later changes to the caller's
	 * list do not reach the player.
	 */
	private static List<DataRow> playlist = new ArrayList<DataRow>();
	/**
	 * The index in playlist of the current track.
	 */
	private static int position;
	/**
	 * Copy-on-write, so an observer can register or unregister while notifyState is iterating
	 * without a ConcurrentModificationException.
	 */
	private static final List<MediaPlayerObserverAdapter> observers = new CopyOnWriteArrayList<MediaPlayerObserverAdapter>();
	/**
	 * The context the receiver was registered with, compared by identity so registering again
	 * happens only when App's context changes.
	 */
	private static Context receiverContext;

	private static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The sticky broadcast delivered on registering is the current state, not a change.
			if (isInitialStickyBroadcast()) {
				return;
			}
			// When EXTRA_NO_CONNECTIVITY is missing it defaults to false, so the network counts as
			// up.
			boolean isUp = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			for (MediaPlayerObserverAdapter observer : observers) {
				observer.handleNetworkStateChanged(isUp);
			}
		}
	};

	public void registerObserver(MediaPlayerObserverAdapter observer) {
		// Adding the same observer twice makes it receive every event twice; unRegisterObserver
		// removes one entry at a time.
		observers.add(observer);
	}

	public void unRegisterObserver(MediaPlayerObserverAdapter observer) {
		observers.remove(observer);
	}

	private static void notifyState(MediaPlayerStates state) {
		for (MediaPlayerObserverAdapter observer : observers) {
			observer.handleStateChanged(state);
		}
	}

	public boolean isPlaying() {
		// prepared is tested first, so a player that is still null is never touched.
		return prepared && player.isPlaying();
	}

	public DataRow getCurrentPlayingItem() {
		// Null before any playlist is set; afterwards position always comes from playItem, so it
		// indexes the current playlist.
		return playlist.isEmpty() ? null : playlist.get(position);
	}

	public int getPlaylistCount() {
		return playlist.size();
	}

	/** Plays the tracks from position on, with the notification service showing the player. */
	public void play(List<DataRow> tracks, int position) {
		Context context = App.get();
		playlist = new ArrayList<DataRow>(tracks);
		// Three tracks give SHOW_NEXT and one gives HIDE_NEXT, sent before LOADING. tracks must be
		// non-empty and position must lie within it, or playItem throws after the service has
		// started.
		notifyState(tracks.size() > 1 ? MediaPlayerStates.SHOW_NEXT : MediaPlayerStates.HIDE_NEXT);
		// Network changes are listened for while there is a playlist.
		if (receiverContext != context) {
			context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			receiverContext = context;
		}
		// Starting a service that is already running just delivers another start to it.
		context.startService(new Intent(context, MediaPlayerNotificationService.class));
		playItem(position);
	}

	public void togglePlay() {
		if (isPlaying()) {
			pause();
		} else if (prepared) {
			player.start();
			notifyState(MediaPlayerStates.PLAYING);
		}
	}

	public void pause() {
		if (isPlaying()) {
			player.pause();
			notifyState(MediaPlayerStates.PAUSED);
		}
	}

	public void playNextItem() {
		// On the last track this does nothing; at position 2 of 3, the sum 3 is not below 3.
		if (position + 1 < playlist.size()) {
			playItem(position + 1);
		}
	}

	private static void playItem(int index) {
		position = index;
		// Cleared before the reset, so isPlaying and togglePlay leave the player alone while it
		// loads.
		prepared = false;
		if (player == null) {
			player = new MediaPlayer();
			// Listeners are set only when the player is created; the same player and listeners
			// serve every later track.
			player.setOnPreparedListener(mp -> {
				prepared = true;
				mp.start();
				notifyState(MediaPlayerStates.PLAYING);
			});
			player.setOnCompletionListener(mp -> {
				// Finishing track 1 of 3 (counted from 0) starts track 2, and finishing track 2
				// reports COMPLETED.
				if (position + 1 < playlist.size()) {
					playItem(position + 1);
				} else {
					notifyState(MediaPlayerStates.COMPLETED);
				}
			});
			player.setOnErrorListener((mp, what, extra) -> {
				Log.e(TAG, Strings.build("Player error ", what, " ", extra));
				resetOnError();
				// Returning true marks the error as handled, so the completion listener is not
				// called afterwards.
				return true;
			});
		} else {
			// The reset returns the player to the idle state that setDataSource requires.
			player.reset();
		}
		// Read before the try, so a bad index throws to the caller instead of being logged.
		String url = playlist.get(index).getValue(R.string.K_URL);
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(url);
			// LOADING is reported only after the data source has been accepted.
			notifyState(MediaPlayerStates.LOADING);
			player.prepareAsync();
		} catch (Exception e) {
			Log.e(TAG, Strings.build("Cannot play ", url), e);
			resetOnError();
		}
	}

	/**
	 * Both callers run after playItem has created the player, so player is never null here.
	 */
	private static void resetOnError() {
		prepared = false;
		player.reset();
		notifyState(MediaPlayerStates.IDLE);
	}
}
