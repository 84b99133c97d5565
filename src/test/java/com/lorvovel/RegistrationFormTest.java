/*
 * Fills and submits RegistrationForm. The test checks the doctor posted to the RestServer and the
 * user saved in preferences, then the success dialog leading to MenuActivity. It also covers
 * rejected input, offline use, a failed call, the GCM id sent with the form, and a GCM upload
 * failing after the user has already left.
 */
package com.lorvovel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegistrationFormTest extends StandInTest {

	/**
	 * Builds a fresh form for each submission, so a checkbox tap from an earlier submit never
	 * carries over.
	 */
	private RegistrationForm submit(String name, String mobile) {
		return submit(Robolectric.buildActivity(RegistrationForm.class).setup().get(), name, mobile);
	}

	/** Fills the form, taps the terms box and submits, then runs the requests to their end. */
	private RegistrationForm submit(RegistrationForm form, String name, String mobile) {
		tapSubmit(form, name, mobile);
		finishTasks();
		return form;
	}

	/**
	 * Spinner positions 1 and 10 are expected to give the speciality Cardiology and the state
	 * Karnataka.
	 */
	private void tapSubmit(RegistrationForm form, String name, String mobile) {
		((EditText) form.findViewById(R.id.doctor_name)).setText(name);
		((EditText) form.findViewById(R.id.mobilenumnber)).setText(mobile);
		((Spinner) form.findViewById(R.id.speciality_etx)).setSelection(1);
		((Spinner) form.findViewById(R.id.state_etx)).setSelection(10);
		// Each click toggles the terms box; on a fresh form this click checks it.
		form.findViewById(R.id.checkboxforview).performClick();
		form.findViewById(R.id.btnsubmit).performClick();
	}

	@Test
	public void registersStoresTheUserAndOpensTheMenu() throws Exception {
		RegistrationForm form = submit("Asha Rao", "+919876543210");

		JSONObject doctor = server.doctors.get(0);
		assertEquals("Asha Rao", doctor.getString("doctor_name"));
		// The leading "+" is dropped before the number is sent and stored.
		assertEquals("919876543210", doctor.getString("mobile_no"));
		assertEquals("Cardiology", doctor.getString("speciality"));
		assertEquals("Karnataka", doctor.getString("state"));
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(form);
		// The id the server returned is saved, and the initialized flag later tells SplashActivity
		// to skip registration.
		assertEquals("1", prefs.getString(RegistrationForm.KEY_ID, null));
		assertEquals("Asha Rao", prefs.getString(RegistrationForm.KEY_USERNAME, null));
		assertEquals("919876543210", prefs.getString(RegistrationForm.KEY_MOBILE, null));
		assertTrue(prefs.getBoolean(RegistrationForm.KEY_APP_IS_INITIALIZED, false));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(" Login Success", shadowOf(dialog).getTitle().toString());
		// Only the positive button of the success dialog leads on to the menu.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		finishTasks();
		assertEquals(MenuActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sendsTheGcmIdThatRegistrationGave() throws Exception {
		RegistrationForm form = Robolectric.buildActivity(RegistrationForm.class).setup().get();
		// Setting up the form starts a GCM registration service. Handing that same intent to
		// GCMIntentService should store its registration_id in CommonUtilities.regId and in
		// GCMRegistrar.
		Intent registration = shadowOf(form).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String id = registration.getStringExtra("registration_id");
		assertEquals(id, CommonUtilities.regId);
		assertEquals(id, GCMRegistrar.getRegistrationId(form));

		submit(form, "Asha Rao", "+919876543210");
		// The id stored from registration is sent as the doctor's gcmno.
		assertEquals(id, server.doctors.get(0).getString("gcmno"));
	}

	@Test
	public void rejectsIncompleteDetailsAndOffline() {
		// A name made only of spaces counts as missing, and "+91" is too short to be a valid
		// mobile number.
		submit("  ", "+919876543210");
		assertEquals("Please enter full details", ShadowToast.getTextOfLatestToast());
		submit("Asha Rao", "+91");
		assertEquals("Please enter Vaild mobile number", ShadowToast.getTextOfLatestToast());
		RegistrationForm form = Robolectric.buildActivity(RegistrationForm.class).setup().get();
		form.findViewById(R.id.checkboxforview).performClick();
		submit(form, "Asha Rao", "+919876543210"); // the second tap clears the box again
		assertEquals("Please accept the terms & conditions", ShadowToast.getTextOfLatestToast());
		// Offline, the form stops before any request is made, so no doctor reaches the server.
		offline();
		submit("Asha Rao", "+919876543210");
		assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(server.doctors.isEmpty());
	}

	@Test
	public void showsTheFailureDialogWhenTheServerIsDown() {
		// With no server, the registration call fails and the form shows its failure title.
		stopStandIn();
		submit("Asha Rao", "+919876543210");
		assertEquals(" Mobile number does  not exist ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Exactly one dialog other than the progress dialog may appear, so a failure must not
		// raise two alerts.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof ProgressDialog)).count());
	}

	@Test
	public void aGcmUploadFailingAfterTheUserLeftShowsNoAlert() {
		RegistrationForm form = Robolectric.buildActivity(RegistrationForm.class).setup().get();
		tapSubmit(form, "Asha Rao", "+919876543210");
		// runNext runs only the first queued task, the registration, leaving the GCM upload still
		// queued.
		tasks.runNext();
		shadowOf(getMainLooper()).idle();
		AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
		success.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Stopping the server now makes the remaining upload fail after the user has moved on.
		stopStandIn();
		finishTasks();
		assertTrue(form.isFinishing());
		// The latest alert is still the success dialog, so the failed upload showed nothing new.
		assertSame(success, ShadowAlertDialog.getLatestAlertDialog());
	}
}
