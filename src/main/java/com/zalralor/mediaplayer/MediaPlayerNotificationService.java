/*
 * Keeps an ongoing foreground notification in step with a MediaPlayerHelper and turns taps on that
 * notification's buttons back into player commands. An inner observer, registered in onCreate and
 * removed in onDestroy, gets the player's state changes and creates, refreshes, clears or removes
 * the notification; the first PLAYING state builds it and takes a Wi-Fi lock. Button taps come
 * back as intents carrying the ACTION_ strings and are handled in onStartCommand. On Honeycomb and
 * later a custom RemoteViews layout shows track, artist, a downloaded thumbnail and the
 * play/pause/next/close buttons; older versions get only a title and text. The builder,
 * notification, layout and lock are fields shared by both paths.
 */
package com.zalralor.mediaplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zalralor.app_930.R;
import com.zalralor.app_930.home.Home;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.constants.IntentExtras;
import com.zalralor.constants.MediaPlayerStates;
import com.zalralor.dataaccess.ImageAccess;
import com.zalralor.framework.AbstractService;
import com.zalralor.helpers.App;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.Versions;
import com.zalralor.models.DataRow;

public class MediaPlayerNotificationService extends AbstractService {

    public static final String TAG = MediaPlayerNotificationService.class.getName();

    /**
     * These actions are set on the button PendingIntents in buildNotificationPlayer and matched in
     * onStartCommand, so each string must stay identical on both sides.
     */
    public static final String ACTION_PLAY = "com.zalralor.app_930.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.zalralor.app_930.ACTION_PAUSE";
    public static final String ACTION_NEXT = "com.zalralor.app_930.ACTION_NEXT";
    public static final String ACTION_CANCEL = "com.zalralor.app_930.ACTION_CANCEL";
    /**
     * Held in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    private MediaPlayerObserverImpl observer = new MediaPlayerObserverImpl();
    /**
     * Null means no notification is showing; the observer methods check it before touching the
     * notification, and removeNotification resets it so the next PLAYING state builds a new one.
     */
    private Notification notification;
    private NotificationManager notificationMan;
    private NotificationCompat.Builder mBuilder;
    /**
     * Created once and then reused, so visibility changes made by showPlay, showPause or the
     * next-button handlers carry over into later builds.
     */
    private RemoteViews notificationPlayer;
    private MediaPlayerHelper mediaPlayerHelper;
    private WifiManager.WifiLock wifiLock;
    /**
     * Latest thumbnail download; DownloadThumbnail compares itself against this field before
     * applying its image.
     */
    private AsyncTask<String, Void, Bitmap> thumbnailTask;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayerHelper = new MediaPlayerHelper();
        mediaPlayerHelper.registerObserver(observer);
        notificationMan = (NotificationManager) App.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d(TAG, "onCreate()");
    }

    @Override
    public void onDestroy() {
        removeNotification();
        mediaPlayerHelper.unRegisterObserver(observer);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky service can be restarted with a null intent, and in that case nothing is done.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_PLAY.equals(action)) {
                // togglePlay flips the state, so checking isPlaying first stops a stale play tap
                // from pausing a track that is already playing.
                if (!mediaPlayerHelper.isPlaying()) {
                    mediaPlayerHelper.togglePlay();
                }
            } else if (ACTION_PAUSE.equals(action)) {
                if (mediaPlayerHelper.isPlaying()) {
                    mediaPlayerHelper.togglePlay();
                }
            } else if (ACTION_NEXT.equals(action)) {
                mediaPlayerHelper.playNextItem();
            } else if (ACTION_CANCEL.equals(action)) {
                mediaPlayerHelper.pause();
                removeNotification();
            }
        }
        return Service.START_STICKY;
    }

    // ---------------------- build MAIN notification
    private void showPlay() {
        if (notificationPlayer != null) {
            notificationPlayer.setViewVisibility(R.id.pause_button, View.GONE);
            notificationPlayer.setViewVisibility(R.id.play_button, View.VISIBLE);
        }
    }

    private void showPause() {
        if (notificationPlayer != null) {
            notificationPlayer.setViewVisibility(R.id.play_button, View.GONE);
            notificationPlayer.setViewVisibility(R.id.pause_button, View.VISIBLE);
        }
    }

    private void buildNotification() {
        // Assumes a current item exists; a null item would throw here.
        DataRow currentItem = mediaPlayerHelper.getCurrentPlayingItem();
        String guid = currentItem.getValue(R.string.K_GUID);
        String songTitle = currentItem.getValue(R.string.K_TITLE);
        String artist = currentItem.getValue(R.string.K_ARTIST);
        String thumbUrl = currentItem.getValue(R.string.K_THUMBNAIL);

        // Building custom notification
        CharSequence tickerText = buildTickerText(artist, songTitle);
        mBuilder.setTicker(tickerText);
        if (Versions.minHoneycomb()) {
            mBuilder.setContent(buildNotificationPlayer(artist, songTitle, thumbUrl));
        } else {
            mBuilder.setContentTitle(tickerText);
            mBuilder.setContentText(artist);
        }

        // Tapping the notification opens the music detail screen when the preference is set,
        // otherwise the home screen.
        Class<?> c = prefMan.getBoolean("has_music_section") ? MusicDetail.class : Home.class;
        Intent notificationIntent = new Intent(this, c);
        notificationIntent.putExtra(IntentExtras.get("guid"), guid);
        notificationIntent.putExtra(IntentExtras.get("artist"), artist);
        notificationIntent.putExtra(IntentExtras.get("song"), songTitle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap always carries the track that was built last.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        notification = mBuilder.build();
    }

    private void clearNotification() {
        if (Versions.minHoneycomb()) {
            // An empty artist and a null thumbnail URL start no download, and thumbnailTask is
            // cleared, so an older download cannot put its image on the loading view.
            mBuilder.setContent(buildNotificationPlayer("", getString(R.string.loading), null));
        } else {
            mBuilder.setContentTitle(getString(R.string.loading));
            mBuilder.setContentText("");
        }
        notification = mBuilder.build();
        updateNotification();
    }

    private String buildTickerText(String artist, String songTitle) {
        // For title "A" and artist "B" this gives the now_playing text, then " A - B".
        return Strings.build(getResources().getString(R.string.now_playing), " ", songTitle, " - ", artist);
    }

    private RemoteViews buildNotificationPlayer(String artist, String songTitle, String thumbUrl) {
        if (notificationPlayer == null) {
            notificationPlayer = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_player);
        }
        notificationPlayer.setTextViewText(R.id.track, songTitle);
        notificationPlayer.setTextViewText(R.id.artist, artist);
        // The default icon is shown again until the new thumbnail arrives, so the previous track's
        // picture is never left in place.
        notificationPlayer.setImageViewResource(R.id.thumbnail, R.drawable.notification_icon);

        // Only the latest download may set the image, so a late one leaves the new track's.
        thumbnailTask = null;
        if (!Utils.isEmpty(thumbUrl)) {
            thumbnailTask = new DownloadThumbnail().execute(thumbUrl);
        }

        // check play/pause button
        if (mediaPlayerHelper.isPlaying()) {
            showPause();
        } else {
            showPlay();
        }

        // Next is shown only when the playlist holds at least two items; with one or zero it is
        // hidden.
        if (mediaPlayerHelper.getPlaylistCount() > 1) {
            notificationPlayer.setViewVisibility(R.id.next_button, View.VISIBLE);
        } else {
            notificationPlayer.setViewVisibility(R.id.next_button, View.GONE);
        }

        // Register play button
        Intent playIntent = new Intent(this, MediaPlayerNotificationService.class);
        playIntent.setAction(ACTION_PLAY);
        // All four PendingIntents use request code 0 but differ by action, so the system keeps
        // them apart rather than merging them.
        PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, 0);
        notificationPlayer.setOnClickPendingIntent(R.id.play_button, playPendingIntent);

        // Register pause button
        Intent pauseIntent = new Intent(this, MediaPlayerNotificationService.class);
        pauseIntent.setAction(ACTION_PAUSE);
        PendingIntent pausePendingIntent = PendingIntent.getService(this, 0, pauseIntent, 0);
        notificationPlayer.setOnClickPendingIntent(R.id.pause_button, pausePendingIntent);

        // Register next button
        Intent nextIntent = new Intent(this, MediaPlayerNotificationService.class);
        nextIntent.setAction(ACTION_NEXT);
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);
        notificationPlayer.setOnClickPendingIntent(R.id.next_button, nextPendingIntent);

        // Register close button
        Intent closeIntent = new Intent(this, MediaPlayerNotificationService.class);
        closeIntent.setAction(ACTION_CANCEL);
        PendingIntent closePendingIntent = PendingIntent.getService(this, 0, closeIntent, 0);
        notificationPlayer.setOnClickPendingIntent(R.id.cancel_button, closePendingIntent);

        return notificationPlayer;
    }

    private void createNotification() {
        try {
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.drawable.notification_icon);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setOngoing(true);
            buildNotification();
            // TAG.hashCode() is the notification id; notify and cancel use the same value, so all
            // three address one notification.
            startForeground(TAG.hashCode(), notification);

            WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            // WIFI_MODE_FULL keeps the Wi-Fi radio active while the notification is up; the lock
            // is released in removeNotification.
            this.wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "mediaPlayerServiceLock");
            if (!this.wifiLock.isHeld()) {
                this.wifiLock.acquire();
            }
        } catch (Exception e) {
            // Failures are only logged; notification may then stay null, so a later PLAYING state
            // will try again.
            Log.e(TAG, "Error in createNotification", e);
        }
    }

    private void removeNotification() {
        // stopForeground(true) also removes the notification; the explicit cancel covers the case
        // where the service was not in the foreground.
        stopForeground(true);
        notificationMan.cancel(TAG.hashCode());
        notification = null;

        // The lock is null until createNotification has run once.
        if (this.wifiLock != null) {
            if (this.wifiLock.isHeld()) {
                this.wifiLock.release();
            }
        }
    }

    private void updateNotification() {
        // Does nothing when no notification exists, so observer callbacks arriving after removal
        // are harmless.
        if (notification != null) {
            notificationMan.notify(TAG.hashCode(), notification);
        }
    }

    // ------------------------ inner classes -----------------------------------------
    private class MediaPlayerObserverImpl extends MediaPlayerObserverAdapter {

        @Override public void handleStateChanged(MediaPlayerStates state) {
            Log.d(TAG, "********* New Play State " + state.toString());

            // LOADING, DESTROYED and any state not listed all clear the content; PAUSED, COMPLETED
            // and IDLE share the paused handling.
            switch (state) {
                case PLAYING:
                    makeControlsForPlayingState();
                    break;
                case LOADING:
                    makeControlsForLoadingState();
                    break;
                case PAUSED:
                case COMPLETED:
                case IDLE:
                    makeControlsForPausedState();
                    break;
                case REFRESH_TITLE:
                    updatePlayerContent(false);
                    break;
                case DESTROYED:
                    updatePlayerContent(true);
                    break;
                case SHOW_NEXT:
                    showNextControls();
                    break;
                case HIDE_NEXT:
                    hideNextControls();
                    break;
                default:
                    makeControlsForLoadingState();
                    break;
            }
        }

        private void hideNextControls() {
            if (notificationPlayer != null) {
                notificationPlayer.setViewVisibility(R.id.next_button, View.GONE);
                updateNotification();
            }
        }

        private void showNextControls() {
            if (notificationPlayer != null) {
                notificationPlayer.setViewVisibility(R.id.next_button, View.VISIBLE);
                updateNotification();
            }
        }

        /**
         * Before Honeycomb there is no custom layout to reset, so clearing removes the
         * notification entirely instead of showing "loading".
         */
        private void updatePlayerContent(boolean clear) {
            if (notification != null) {
                if (clear) {
                    // clear=false rebuilds the content from the current item and reposts it;
                    // either branch is skipped when no notification is showing.
                    if (Versions.minHoneycomb()) {
                        clearNotification();
                    } else {
                        removeNotification();
                    }
                } else {
                    buildNotification();
                    updateNotification();
                }
            }
        }

        private void makeControlsForLoadingState() {
            updatePlayerContent(true);
        }

        private void makeControlsForPausedState() {
            if (notification != null) {
                // Before Honeycomb there is no play button to show, so a pause removes the
                // notification and releases the Wi-Fi lock.
                if (Versions.minHoneycomb()) {
                    showPlay();
                    updateNotification();
                } else {
                    removeNotification();
                }
            }
        }

        /**
         * The first PLAYING state creates the notification; after that, on Honeycomb and later it
         * is rebuilt with the pause button, and on older versions nothing changes.
         */
        private void makeControlsForPlayingState() {
            if (notification == null) {
                createNotification();
            } else if (Versions.minHoneycomb()) {
                showPause();
                updatePlayerContent(false);
            }
        }

        /**
         * A network change in either direction ends with the notification removed and the Wi-Fi
         * lock released; it comes back on the next PLAYING state.
         */
        @Override public void handleNetworkStateChanged(boolean isNetworkUp) {
            makeControlsForPausedState();
            removeNotification();
        }

    }

    private class DownloadThumbnail extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread; params[0] is the thumbnail URL that
            // buildNotificationPlayer passed in.
            return ImageAccess.get().getImage(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The image is applied only if this is still the newest task and both the layout and
            // the notification exist; otherwise the result is dropped.
            if (this == thumbnailTask && result != null && notificationPlayer != null && notification != null) {
                notificationPlayer.setImageViewBitmap(R.id.thumbnail, result);
                updateNotification();
            }
        }
    }
}
