/*
 * Helpers for screens: the fullscreen window flag, and loading a background image on a worker
 * thread whose result is posted to the main looper.
 */
package com.zalralor.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalralor.dataaccess.ImageAccess;

public class ViewBuilder {

	public static void setWindowFlags(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Loads the image off the main thread and shows it in the view on the main thread. */
	public static void backgroundImage(final String url, final ImageView view) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			final Bitmap image = ImageAccess.get().getImage(url);
			// A failed download leaves the view as it was, and nothing is posted.
			if (image != null) {
				main.post(() -> view.setImageBitmap(image));
			}
		}, Strings.build("backgroundImage->", url)).start();
	}
}
