/*
 * Lists the music feed's tracks and hands the whole list to MediaPlayerHelper when one is tapped.
 * onCreate points serviceUrl at the feed and asks DataAccess for it. onDataReady arrives on the
 * main thread, replaces tracks, fills the list with their titles and marks the playing track. That
 * track is the one whose guid matches the guid extra, and the check runs again whenever a new
 * intent reaches the screen.
 */
package com.zalralor.app_930.music;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalralor.app_930.R;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.framework.AbstractActivity;
import com.zalralor.helpers.Strings;
import com.zalralor.mediaplayer.MediaPlayerHelper;
import com.zalralor.models.DataRow;

import java.util.ArrayList;
import java.util.List;

/** The music section: the tracks of the music feed; a tap plays one. */
public class MusicDetail extends AbstractActivity implements AdapterView.OnItemClickListener {

	public static final String TAG = MusicDetail.class.getName();

	private ListView list;
	/**
	 * Starts empty, so checkPlayingTrack finds nothing before the feed arrives; onDataReady
	 * replaces the list rather than appending to it.
	 */
	private List<DataRow> tracks = new ArrayList<DataRow>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_detail);
		serviceUrl = getString(R.string.music_url);
		list = findViewById(R.id.list);
		list.setOnItemClickListener(this);
		initAdNetwork();
		requestAd();
		initBackground();
		// The result returns through onDataReady or onDataError, with the type MusicDetail and a
		// null argument.
		DataAccess.get().getData(serviceUrl, "MusicDetail", this, null);
	}

	@Override
	protected String getBackgroundImageUrl() {
		return getString(R.string.background_url);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-marks the track named by the extras after a new intent reaches the already running
		// screen.
		checkPlayingTrack();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDataReady(Object data, String type, Object arg) {
		// DataAccess passes the model's ArrayList of DataRow, so the cast holds for this request.
		tracks = (List<DataRow>) data;
		List<String> titles = new ArrayList<String>();
		for (DataRow track : tracks) {
			// Titles keep the order of tracks, so a list position indexes tracks directly in
			// onItemClick and checkPlayingTrack.
			titles.add(track.getValue(R.string.K_TITLE));
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, titles));
		// This runs after the adapter is set, because setItemChecked needs rows to mark.
		checkPlayingTrack();
	}

	@Override
	public void onDataError(Exception e, String type, Object arg) {
		// The error is only logged, so the list stays empty.
		Log.e(TAG, Strings.build("Could not load ", type), e);
	}

	/** Opened from the notification, the track playing is checked. */
	private void checkPlayingTrack() {
		// With no extras the guid is null and no row is marked, since equals(null) is false.
		String guid = extras == null ? null : extras.getString(IntentExtras.get("guid"));
		for (int i = 0; i < tracks.size(); i++) {
			if (tracks.get(i).getValue(R.string.K_GUID).equals(guid)) {
				list.setItemChecked(i, true);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A fresh helper works because the player state is static; passing every track lets
		// completion move on to the next one.
		new MediaPlayerHelper().play(tracks, position);
	}
}
