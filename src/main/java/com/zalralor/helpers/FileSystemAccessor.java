/*
 * Serializes objects into the app's private files directory, one file per name, through a lazily
 * created singleton whose result reports success or failure.
 */
package com.zalralor.helpers;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

/** Files in the app's files directory. */
public class FileSystemAccessor {

	public static final String TAG = FileSystemAccessor.class.getName();

	private static FileSystemAccessor instance;

	public static synchronized FileSystemAccessor get() {
		if (instance == null) {
			instance = new FileSystemAccessor();
		}
		return instance;
	}

	/** Writes the object with Java serialization; false when it could not be written. */
	public boolean putObjectToFile(String name, Object object) {
		// Creates or overwrites the file; if closing fails after writeObject, the catch still
		// turns the result into false.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(App.get().getFilesDir(), name)))) {
			out.writeObject(object);
			return true;
		} catch (Exception e) {
			Log.e(TAG, Strings.build("Could not write ", name), e);
			return false;
		}
	}
}
