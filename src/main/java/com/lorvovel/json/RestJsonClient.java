/*
 * Checks connectivity and performs a plain GET whose whole reply body is parsed as one JSON
 * object. Callers read the static nullJson flag right after connect to tell a real empty reply
 * from a failure, so the flag is shared state that the next call overwrites.
 */
package com.lorvovel.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Calls the REST server: a GET whose reply body is one JSON object.
 */
public class RestJsonClient {

	/**
	 * True when the last call or its parse failed, false after a good reply.
	 */
	public static boolean nullJson;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no default network, which counts as
		// offline.
		return info != null && info.isConnected();
	}

	/**
	 * Never returns null: on failure it returns an empty object and sets nullJson.
	 */
	public static JSONObject connect(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			StringBuilder body = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));
				// readLine drops line terminators, so a multi-line reply is joined into one string
				// before parsing.
				for (String line; (line = reader.readLine()) != null;) {
					body.append(line);
				}
			} finally {
				// Disconnecting in finally frees the connection even when reading the stream
				// throws.
				connection.disconnect();
			}
			JSONObject json = new JSONObject(body.toString());
			nullJson = false;
			return json;
		} catch (Exception e) {
			e.printStackTrace();
			nullJson = true;
			return new JSONObject();
		}
	}
}
