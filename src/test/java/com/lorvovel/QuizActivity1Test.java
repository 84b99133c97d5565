/*
 * Drives QuizActivity1, the current-quiz screen. The screen loads the quiz for doctor id 1, keeps
 * its option checkboxes exclusive, posts one answer and shows the server's reply in a dialog. It
 * also links to the winners of the previous quiz. Other data files cover the case of no quiz, the
 * case of no earlier quiz, and a quiz that never loaded.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizActivity1Test extends StandInTest {

	/**
	 * Each call builds a new screen and runs its load task, so every answer below starts from a
	 * fresh quiz.
	 */
	private QuizActivity1 open() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(QuizActivity1.KEY_ID, "1").commit();
		QuizActivity1 quiz = Robolectric.buildActivity(QuizActivity1.class).setup().get();
		finishTasks();
		return quiz;
	}

	/**
	 * Picks the option row given, submits and waits for the reply dialog; tapping OK is expected
	 * to finish the screen.
	 */
	private String answer(int option) {
		QuizActivity1 quiz = open();
		quiz.findViewById(option).performClick();
		quiz.findViewById(R.id.submit_ans_img).performClick();
		finishTasks();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String message = ((TextView) dialog.findViewById(R.id.text)).getText().toString();
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertTrue(quiz.isFinishing());
		return message;
	}

	@Test
	public void showsTheCurrentQuizAndItsWinnersButton() {
		QuizActivity1 quiz = open();
		assertEquals("Which is the first-line drug for anaphylaxis?", text(quiz, R.id.question_textviewew));
		assertEquals("Chlorphenamine", text(quiz, R.id.option_textview1));
		assertEquals("Salbutamol", text(quiz, R.id.option_textview4));
		// The current quiz is number 2, so the announcement and the winners button below refer to
		// quiz 1.
		assertEquals("Quiz No: 2", text(quiz, R.id.quiztitle));
		assertEquals("The winners of Quiz No 1 are out.", text(quiz, R.id.annaouncment));

		CheckBox first = (CheckBox) quiz.findViewById(R.id.option_radio1);
		first.setChecked(true);
		// Tapping the second row must uncheck the first box, so only one option is chosen at a
		// time.
		quiz.findViewById(R.id.optionLL2).performClick();
		assertFalse(first.isChecked());
		assertTrue(((CheckBox) quiz.findViewById(R.id.option_radio2)).isChecked());

		assertEquals("Winners of the \nQuiz No: 1", text(quiz, R.id.viewBTN));
		quiz.findViewById(R.id.viewBTN).performClick();
		Intent winners = shadowOf(quiz).getNextStartedActivity();
		assertEquals(DoctorList.class.getName(), winners.getComponent().getClassName());
		// The winners screen is opened with the previous quiz number, here 2 - 1 = 1.
		assertEquals(1, winners.getIntExtra("questionid", 0));
	}

	@Test
	public void submitsTheAnswerOnceAndShowsTheServersMessage() throws Exception {
		// In the default data, row 2 of quiz 2 is sent as answer id "6".
		assertEquals("Thank you, your answer to quiz 2 has been recorded.", answer(R.id.optionLL2));
		JSONObject recorded = server.answers.get(0);
		assertEquals("2", recorded.getString("quiz_id"));
		assertEquals("1", recorded.getString("doctor_id"));
		assertEquals("6", recorded.getString("answer_id"));

		// A second answer from the same doctor gets the server's already-answered text, and no
		// second answer is recorded.
		assertEquals("You have already answered quiz 2.", answer(R.id.optionLL3));
		assertEquals(1, server.answers.size());
	}

	@Test
	public void noQuizShowsThePanelAndQuizOneHasNoWinners() throws Exception {
		// With no current quiz, the message panel is shown and the quiz section is hidden.
		startStandIn("src/test/resources/no-quiz.json");
		QuizActivity1 quiz = open();
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.relatoivelayoutcontaingquizsection).getVisibility());
		assertEquals(View.GONE, quiz.findViewById(R.id.linearlayoutcontaingquizsection).getVisibility());

		// Quiz 1 has no earlier quiz, so the winners button only shows a toast.
		startStandIn("src/test/resources/first-quiz.json");
		quiz = open();
		quiz.findViewById(R.id.viewBTN).performClick();
		assertEquals("No Previous Quiz Winners list available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aQuizThatNeverLoadedSendsNoAnswer() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved first so it can be put back after the offline load.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		offline();
		QuizActivity1 quiz = open();
		assertEquals("Unable to find Quiz", ShadowToast.getTextOfLatestToast());
		// Restoring the network means the answer below is held back only because no quiz was ever
		// loaded.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		quiz.findViewById(R.id.optionLL1).performClick();
		quiz.findViewById(R.id.submit_ans_img).performClick();
		finishTasks();
		assertTrue(server.answers.isEmpty());
	}
}
