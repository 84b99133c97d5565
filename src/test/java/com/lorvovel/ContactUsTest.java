/*
 * Drives the ContactUs screen: it fills the feedback box, taps submit and runs the queued request.
 * The test then checks what the RestServer recorded, together with the toast or alert that was
 * shown.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactUsTest extends StandInTest {

	/**
	 * Builds a fresh screen, then sends through the overload below.
	 */
	private ContactUs send(String feedback) {
		return send(Robolectric.buildActivity(ContactUs.class).setup().get(), feedback);
	}

	/**
	 * Reuses a given screen, so one test can send several times and count every toast it shows.
	 */
	private ContactUs send(ContactUs contact, String feedback) {
		((EditText) contact.findViewById(R.id.feedbackedittext)).setText(feedback);
		contact.findViewById(R.id.btnsubmit).performClick();
		// The submit click only queues an AsyncTask, so the request reaches the server only after
		// the tasks are run.
		finishTasks();
		return contact;
	}

	@Test
	public void sendsTheFeedbackAndThanks() throws Exception {
		// The id, name and mobile saved here are expected to travel with the feedback.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(ContactUs.KEY_ID, "3")
				.putString(ContactUs.KEY_USERNAME, "Asha Rao").putString(ContactUs.KEY_MOBILE, "919876543210").commit();
		ContactUs contact = send("Please add more cardiology cases");

		JSONObject stored = server.feedback.get(0);
		assertEquals("3", stored.getString("userid"));
		assertEquals("Asha Rao", stored.getString("name"));
		assertEquals("919876543210", stored.getString("mobile_no"));
		assertEquals("Please add more cardiology cases", stored.getString("content"));
		// After a successful send, the screen is expected to empty the feedback box.
		assertEquals("", text(contact, R.id.feedbackedittext));
		assertEquals("Thank You for your feedback", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackToastsAndAFailedCallAlerts() {
		// Feedback made only of spaces counts as empty: it shows a toast and sends nothing.
		ContactUs contact = send("   ");
		assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
		assertTrue(server.feedback.isEmpty());

		send(contact, "Please add more cardiology cases");
		// With the server stopped, the next send fails and should raise the Technical Error alert.
		stopStandIn();
		send(contact, "Please add more cardiology cases");
		assertEquals(" Technical Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The two toasts are the empty-feedback warning and the thanks for the first real send;
		// the failed third send adds only the alert.
		assertEquals("a failed call after a sent one thanks no more", 2, ShadowToast.shownToastCount());
	}
}
