/*
 * Taps each MenuActivity tile and checks that a visit is posted to the RestServer with the user's
 * id and the tile's type, and that the matching screen opens. Offline, a tap should only show a
 * toast.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MenuActivityTest extends StandInTest {

	@Test
	public void eachTilePostsTheVisitAndOpensTheScreenTheServerNames() throws Exception {
		// The stored id "5" is expected in every posted visit.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(MenuActivity.KEY_ID, "5").commit();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		int[] tiles = { R.id.iv_medical_news, R.id.iv_e_learnig_cases, R.id.iv_clinical_images, R.id.iv_quize,
				R.id.iv_about, R.id.iv_contact };
		String[] types = { "Medical News", "E-Learning Cases", "Clinical Images", "Quiz Section", "About App",
				"Contact Us" };
		Class<?>[] screens = { MedicalNewsActivity.class, E_Learning.class, Clinical_Images.class,
				QuizActivity1.class, AboutApp.class, ContactUs.class };
		// Index i ties the tile, the visit type and the screen together. visits.get(i) works
		// because every tap posts exactly one visit, in tap order.
		for (int i = 0; i < tiles.length; i++) {
			menu.findViewById(tiles[i]).performClick();
			finishTasks();
			assertEquals("5", server.visits.get(i).getString("userid"));
			assertEquals(types[i], server.visits.get(i).getString("type"));
			// getNextStartedActivity removes the intent it returns, so each pass sees only its own
			// tile's launch.
			assertEquals(screens[i].getName(),
					shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void offlineTileToastsAndOpensNothing() {
		// Offline is set before setup, so no tap can reach the server.
		offline();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.iv_quize).performClick();
		finishTasks();
		assertEquals("No internet Connection", ShadowToast.getTextOfLatestToast());
		ShadowActivity shadow = shadowOf(menu);
		// Because no activity was started, the queue of started activities is empty.
		assertNull(shadow.getNextStartedActivity());
		assertTrue(server.visits.isEmpty());
	}
}
