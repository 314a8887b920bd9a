/*
 * Sets the shared application context, then adds a Music tab only when the music feed URL resource
 * is non-empty, and stores that choice in preferences.
 */
package com.zalralor.app_930.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.zalralor.app_930.R;
import com.zalralor.app_930.music.MusicDetail;
import com.zalralor.framework.AbstractTabActivityII;
import com.zalralor.helpers.App;
import com.zalralor.helpers.PrefManager;
import com.zalralor.helpers.Utils;

/** The launcher: the tab host of the app's sections. */
public class Home extends AbstractTabActivityII {

	public static final String TAG = Home.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate()");
		// This must come before anything that calls App.get, such as PrefManager and DataRow,
		// which resolve everything through this context.
		App.set(getApplicationContext());

		// The music section is there when the music feed is set.
		boolean hasMusicSection = !Utils.isEmpty(getString(R.string.music_url));
		if (hasMusicSection) {
			TabHost tabHost = getTabHost();
			tabHost.addTab(tabHost.newTabSpec("music").setIndicator(getString(R.string.music)).setContent(new Intent(this, MusicDetail.class)));
		}
		// The flag is written on every launch, so it follows the current resource even when the
		// tab is dropped.
		PrefManager.get().setBoolean("has_music_section", hasMusicSection);
	}
}
