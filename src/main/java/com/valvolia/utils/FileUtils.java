/*
 * Gives the app's private files folder as a string path with a trailing separator, ready for a
 * file name to be appended.
 */
package com.valvolia.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {

	/**
	 * The app's writable folder, ending with the separator.
	 */
	public static String getHomePath(Context context) {
		return context.getFilesDir().getPath() + File.separator;
	}
}
