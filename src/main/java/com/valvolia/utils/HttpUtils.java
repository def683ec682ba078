/*
 * Fetches a URL into a file on a new thread and reports exactly once, on the main thread, through
 * IHttpStatus. onComplete comes after the file is in place; onFail comes after any error.
 */
package com.valvolia.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {

	/**
	 * Downloads off the UI thread into fileName + ".tmp" in the folder and renames it when done.
	 * The status is reported on the UI thread.
	 */
	public static void startDownload(final String url, final String folder, final String fileName, final IHttpStatus status) {
		// The handler is bound to the main looper, not the caller's, so startDownload can be
		// called from any thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				File part = new File(folder, fileName + ".tmp");
				try {
					part.getParentFile().mkdirs();
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Any status other than 200 counts as a failure.
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new java.io.IOException("HTTP " + connection.getResponseCode());
					}
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(part);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					// The final name is given only after the whole body is written, so a partial
					// body never carries it.
					if (!part.renameTo(new File(folder, fileName))) {
						throw new java.io.IOException("rename failed");
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							status.onComplete();
						}
					});
				} catch (Exception e) {
					// Removes the partial .tmp file so a failed download leaves none behind.
					part.delete();
					handler.post(new Runnable() {
						@Override
						public void run() {
							status.onFail();
						}
					});
				}
			}
		}.start();
	}
}
