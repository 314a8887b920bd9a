/*
 * Handles the shared options-menu items; only the Home item is recognised, and any other item
 * returns false so the caller can deal with it.
 */
package com.zalralor.helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.zalralor.app_930.R;
import com.zalralor.app_930.home.Home;

public class MenuHelper {

	private static MenuHelper instance;

	public static synchronized MenuHelper get() {
		if (instance == null) {
			instance = new MenuHelper();
		}
		return instance;
	}

	/** Home brings the tab host back to the front. */
	public boolean handleMenuOption(MenuItem item, Activity activity) {
		if (item.getItemId() == R.id.menu_home) {
			// CLEAR_TOP finishes the activities above an existing Home in the task instead of
			// stacking a new Home on top.
			activity.startActivity(new Intent(activity, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			return true;
		}
		return false;
	}
}
