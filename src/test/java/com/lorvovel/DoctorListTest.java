/*
 * Checks the DoctorList winners screen. The quiz data and the answers come from the RestServer's
 * data file. Doctors and answers are first posted through call(), the same API the app uses, and
 * the screen then loads the quiz and its winners through its AsyncTasks.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DoctorListTest extends StandInTest {

	/**
	 * The test relies on the server giving ids in order: the first registered doctor becomes "1"
	 * and the second "2".
	 */
	private void register(String name, String speciality, String state) throws Exception {
		call(R.string.registration_api, new JSONObject().put("doctor_name", name).put("mobile_no", "919800000000")
				.put("speciality", speciality).put("state", state));
	}

	/**
	 * Every answer goes to quiz 2. The test expects answer id 6 to be its right answer and 5 to be
	 * wrong.
	 */
	private void answer(String doctorId, String answerId) throws Exception {
		call(R.string.send_result_api, new JSONObject().put("quiz_id", "2").put("doctor_id", doctorId)
				.put("answer_id", answerId));
	}

	@Test
	public void showsTheQuizAndExactlyItsRightAnswerers() throws Exception {
		register("Asha Rao", "Cardiology", "Karnataka");
		register("Vikram Das", "ENT", "Goa");
		answer("1", "6");
		answer("2", "5");

		// The questionid extra picks the quiz whose winners are shown.
		DoctorList winners = Robolectric.buildActivity(DoctorList.class,
				new Intent().putExtra("questionid", 2)).setup().get();
		finishTasks();
		assertTrue(text(winners, R.id.questiontitles).contains("Which is the first-line drug for anaphylaxis?"));
		assertTrue(text(winners, R.id.annaouncment).contains("2)Adrenaline"));
		assertTrue(text(winners, R.id.annaouncment).contains("4)Salbutamol"));
		assertTrue(text(winners, R.id.correctanswerevied).contains("Adrenaline"));
		assertTrue(text(winners, R.id.description).contains("Intramuscular adrenaline"));

		ListView list = (ListView) winners.findViewById(R.id.doctor_listview);
		// Only doctor 1 answered with the right id, so the list holds exactly one row.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.nameTV)).getText().toString());
		// The row's timeTV shows the doctor's state.
		assertEquals("Karnataka", ((TextView) row.findViewById(R.id.timeTV)).getText().toString());
		assertEquals("Cardiology", ((TextView) row.findViewById(R.id.speciality)).getText().toString());
	}

	@Test
	public void showsAQuizOfThreeOptions() throws Exception {
		// A data file whose quiz has only three options; with no questionid extra the screen uses
		// its default quiz.
		startStandIn("src/test/resources/three-options.json");
		DoctorList winners = Robolectric.buildActivity(DoctorList.class).setup().get();
		finishTasks();
		assertTrue(text(winners, R.id.annaouncment).contains("3)Only in children"));
		assertTrue(text(winners, R.id.correctanswerevied).contains("Yes"));
	}

	@Test
	public void offlineShowsTheNoNetworkAlert() {
		// Going offline before setup makes the connectivity check in the screen's start-up fail,
		// so the alert appears without running any task.
		offline();
		Robolectric.buildActivity(DoctorList.class).setup();
		assertEquals("\tNo Network Connection",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
