/*
 * Runs one HTTP call on a new thread with 15-second connect and read timeouts, reads the whole
 * body as UTF-8, then posts the outcome to the activity's UI thread. The tag is passed through
 * unchanged, so one listener can tell its calls apart.
 */
package com.renrorex.grupwa;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes one HTTP request off the main thread and hands its answer, or the reason it failed,
 * to the listener on the activity's UI thread.
 */
public class RequestNetwork {
	
	private final Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = null;
				String error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					int code = connection.getResponseCode();
					// Codes from 400 up read the error stream, which can be null, so the body may
					// be empty. Such replies still go to onResponse, because only an exception
					// sets error.
					InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					response = body.toString("UTF-8");
					connection.disconnect();
				} catch (Exception e) {
					// String.valueOf turns a null message into the text "null", so error is never
					// null here and the failure branch is still taken.
					error = String.valueOf(e.getMessage());
				}
				final String _response = response;
				final String _error = error;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (_error == null) {
							listener.onResponse(tag, _response);
						} else {
							listener.onErrorResponse(tag, _error);
						}
					}
				});
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response);
		
		void onErrorResponse(String tag, String message);
	}
}
