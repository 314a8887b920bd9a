/*
 * Base for started services: sets the application context and takes the preferences helper before
 * subclass code runs, and gives no binder.
 */
package com.zalralor.framework;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalralor.helpers.App;
import com.zalralor.helpers.PrefManager;

/** Base of the app's started services. */
public abstract class AbstractService extends Service {

	protected PrefManager prefMan;

	@Override
	public void onCreate() {
		super.onCreate();
		// The system may restart a sticky service before any screen has set the context.
		App.set(getApplicationContext());
		prefMan = PrefManager.get();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null gives binding clients no interface, so these services are used only
		// through startService.
		return null;
	}
}
