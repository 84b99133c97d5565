/*
 * Base class for the tests that need the RestServer: a RestServer runs on the port the app's API
 * strings point to. AsyncTasks go to a paused executor and run only when finishTasks or
 * tasks.runNext is called. A test can restart the server with another data file, stop it to make
 * calls fail, or drop the network.
 */
package com.lorvovel;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.RestServer;

/**
 * Runs the app against the REST stand-in of stubs/, started on the port of the app's API strings,
 * and runs the app's AsyncTasks to their end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

	protected final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The executor holds queued AsyncTasks until they are run explicitly, so a test controls when
	 * requests happen.
	 */
	protected final PausedExecutorService tasks = new PausedExecutorService();
	protected RestServer server;

	@Before
	public void startStandIn() throws Exception {
		// Tasks must be routed here before any activity is built, or they would run outside the
		// test's control.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		startStandIn("stubs/rest/data.json");
	}

	protected void startStandIn(String dataFile) throws Exception {
		// Stopping first frees the port when a test switches data files.
		stopStandIn();
		// The port comes from the quiz_api string, so the server listens where the app sends its
		// requests.
		server = new RestServer(Uri.parse(context.getString(R.string.quiz_api)).getPort(), dataFile);
	}

	@After
	public void stopStandIn() {
		if (server != null) {
			server.stop();
		}
		// Clearing the field makes the @After call a no-op after a test has already stopped the
		// server.
		server = null;
	}

	protected void finishTasks() {
		// Idling the looper delivers onPostExecute, which may queue further tasks. The loop
		// repeats until a round runs no task.
		do {
			shadowOf(getMainLooper()).idle();
		} while (tasks.runAll() > 0);
	}

	/**
	 * A null active network makes RestJsonClient.isNetworkAvailable return false.
	 */
	protected void offline() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Sends one request the way the app's screens do. */
	@SuppressWarnings("deprecation")
	protected JSONObject call(int api, JSONObject body) {
		// The body's JSON text is URL-encoded and appended to the API string; the one-argument
		// encode is deprecated and uses the platform default charset.
		return RestJsonClient.connect(context.getString(api) + URLEncoder.encode(body.toString()));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
