/*
 * Drives QuizActivity, the paged quiz from the first-quiz data. An option can be chosen by its row
 * or by its checkbox, the arrows move between pages, and a forward arrow on the last page posts
 * the doctor's total score to the RestServer.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class QuizActivityTest extends StandInTest {

	/**
	 * Pages are found by their question text, because the pager's child order is not taken to be
	 * its page order.
	 */
	private static View page(ViewPager pager, String question) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (question.equals(((TextView) page.findViewById(R.id.question_textviewew)).getText().toString())) {
				return page;
			}
		}
		throw new AssertionError("no page for " + question);
	}

	@Test
	public void choicesByRowOrButtonCountAndTheLastForwardArrowPostsTheScore() throws Exception {
		startStandIn("src/test/resources/first-quiz.json");
		// QuizActivity reads the doctor id stored under RegistrationForm.KEY_ID.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(RegistrationForm.KEY_ID, "4").commit();
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		finishTasks();
		ViewPager pager = (ViewPager) quiz.findViewById(R.id.myfivepanelpager);

		page(pager, "Which vitamin deficiency causes scurvy?").findViewById(R.id.optionLL3).performClick();
		quiz.findViewById(R.id.righr_arrow).performClick();
		assertEquals(1, pager.getCurrentItem());
		// On the second page the checkbox is tapped directly, not its row.
		page(pager, "Which nerve is injured in wrist drop?").findViewById(R.id.option_radio3).performClick();
		quiz.findViewById(R.id.left_arrow).performClick();
		assertEquals(0, pager.getCurrentItem());
		// Going back and forward again must keep both choices.
		quiz.findViewById(R.id.righr_arrow).performClick();
		// This forward tap is on the last page, so it posts the score instead of moving.
		quiz.findViewById(R.id.righr_arrow).performClick();
		finishTasks();

		JSONObject score = server.scores.get(0);
		assertEquals("4", score.getString("doctor_id"));
		// Both chosen answers are expected to be right, giving 2 marks out of 2 questions.
		assertEquals(2, score.getInt("total_marks"));
		assertEquals(2, score.getInt("total_question"));

		// Another forward tap on the last page posts again, and the score is not reset.
		quiz.findViewById(R.id.righr_arrow).performClick();
		finishTasks();
		assertEquals("a second post sends the same score", 2, server.scores.get(1).getInt("total_marks"));
	}

	@Test
	public void viewOpensTheWinners() {
		// The winners button works before any task has run.
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
		quiz.findViewById(R.id.viewBTN).performClick();
		assertEquals(DoctorList.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
	}
}
