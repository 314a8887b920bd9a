/*
 * Downloads an image with a blocking URL stream and decodes it into a Bitmap, behind a lazily
 * created singleton.
 */
package com.zalralor.dataaccess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zalralor.helpers.Strings;

import java.io.InputStream;
import java.net.URL;

public class ImageAccess {

	public static final String TAG = ImageAccess.class.getName();

	private static ImageAccess instance;

	public static synchronized ImageAccess get() {
		if (instance == null) {
			instance = new ImageAccess();
		}
		return instance;
	}

	/** Downloads the image; null (and logged) when it cannot be had. Not on the main thread. */
	public Bitmap getImage(String url) {
		// try-with-resources closes the stream whether decoding succeeds or not.
		try (InputStream in = new URL(url).openStream()) {
			// decodeStream returns null for data it cannot decode, and that null passes straight
			// to the caller.
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.e(TAG, Strings.build("Could not load image ", url), e);
			return null;
		}
	}
}
