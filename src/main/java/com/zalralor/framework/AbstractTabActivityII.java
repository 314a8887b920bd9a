/*
 * Adds one Home item, with the id menu_home, to the tab host's options menu; returning true lets
 * the menu show.
 */
package com.zalralor.framework;

import android.app.TabActivity;
import android.view.Menu;

import com.zalralor.app_930.R;

/** Base of the tab host; the screens it hosts show its options menu. */
public abstract class AbstractTabActivityII extends TabActivity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.menu_home, Menu.NONE, R.string.home);
		return true;
	}
}
