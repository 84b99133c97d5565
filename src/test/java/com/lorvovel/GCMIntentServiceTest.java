/*
 * Feeds push intents straight to GCMIntentService and checks what it produces. Plain messages
 * produce a toast, a notification and a short-lived wake lock; registration, deletion and error
 * callbacks produce broadcasts. handle runs each intent synchronously and then drains the main
 * looper, so everything the service posted can be inspected.
 */
package com.lorvovel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void handle(Intent intent) {
		// handleIntent runs onHandleIntent on the test thread, not on a worker thread.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
		// Idling delivers the toasts and other work the service posted to the main thread.
		shadowOf(getMainLooper()).idle();
	}

	private String lastBroadcastText() {
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the latest broadcast matters: it carries the message text of the intent just
		// handled.
		return broadcasts.get(broadcasts.size() - 1).getStringExtra(CommonUtilities.EXTRA_MESSAGE);
	}

	@Test
	public void aMessageIsToastedAndNotifiedAndItsTapOpensItsScreen() {
		Robolectric.buildActivity(RegistrationForm.class).setup();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		String[] titles = { "Medical News", "e-Learning cases", "Clinical Images", "Quiz" };
		Class<?>[] screens = { MedicalNewsActivity.class, E_Learning.class, Clinical_Images.class,
				QuizActivity1.class };
		// type_id values 1 to 4 select titles[type - 1] and screens[type - 1]; for example, type 3
		// should give "Clinical Images" and open Clinical_Images.
		for (int type = 1; type <= 4; type++) {
			// Clearing the notifications first makes get(0) below the one for this message.
			manager.cancelAll();
			handle(new Intent().putExtra("price", "News " + type).putExtra("type_id", "" + type));

			assertEquals("New Message: News " + type, ShadowToast.getTextOfLatestToast());
			// The service takes the wake lock and releases it again before returning.
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			Notification notification = notifications.getAllNotifications().get(0);
			// The title is trimmed, so padding in it does not fail the check.
			assertEquals(titles[type - 1], notification.extras.getString(Notification.EXTRA_TITLE).trim());
			assertEquals("News " + type, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
			Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
			// The pending intent can hold a stack of intents; the last one is the screen the tap
			// opens.
			assertEquals(screens[type - 1].getName(), tap[tap.length - 1].getComponent().getClassName());
		}
		manager.cancelAll();
		// A type_id outside 1 to 4 is still broadcast, but no notification is posted for it.
		handle(new Intent().putExtra("price", "Other").putExtra("type_id", "5"));
		assertEquals("Other", lastBroadcastText());
		assertTrue(notifications.getAllNotifications().isEmpty());
	}

	@Test
	public void theOtherCallbacksBroadcastTheirStrings() {
		String registration = "com.google.android.c2dm.intent.REGISTRATION";
		// An unregistration callback is expected to broadcast the app name.
		handle(new Intent(registration).putExtra("unregistered", "com.lorvovel"));
		assertEquals(context.getString(R.string.app_name), lastBroadcastText());
		handle(new Intent().putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		assertEquals("Server deleted 3 pending messages!", lastBroadcastText());
		// ACCOUNT_MISSING is reported as a plain error, while SERVICE_NOT_AVAILABLE below is
		// reported as recoverable.
		handle(new Intent(registration).putExtra("error", "ACCOUNT_MISSING"));
		assertEquals("Error (error_id: ACCOUNT_MISSING)", lastBroadcastText());
		handle(new Intent(registration).putExtra("error", "SERVICE_NOT_AVAILABLE"));
		assertEquals("Recoverable error (error_id: SERVICE_NOT_AVAILABLE)", lastBroadcastText());
	}
}
