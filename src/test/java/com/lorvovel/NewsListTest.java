/*
 * Opens the three news list screens, which share one layout. The test checks their rows against
 * the default data, then follows a row tap into Rowlayoutdata's WebView. It also checks that
 * recreating a screen mid-load dismisses the old progress dialog and loads the list again.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovel.adapter.Rowlayoutdata;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsListTest extends StandInTest {

	@Test
	public void eachListShowsItsNewsAndARowOpensItsPage() {
		// The parallel arrays are indexed together; for example, index 1 is E_Learning with 2
		// rows.
		Class<?>[] screens = { MedicalNewsActivity.class, E_Learning.class, Clinical_Images.class };
		int[] sizes = { 3, 2, 2 };
		String[] titles = { "New guidelines for hypertension in adults", "Case: chest pain in a 54-year-old smoker",
				"Chest X-ray: right lower lobe consolidation" };
		String[] dates = { "2026-12-10", "2026-12-09", "2026-12-07" };
		String[] urls = { "https://example.com/medical-news/hypertension-guidelines",
				"https://example.com/e-learning/chest-pain", "https://example.com/clinical-images/consolidation" };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
			finishTasks();
			ListView list = (ListView) screen.findViewById(R.id.ListView_medical_news);
			assertEquals(sizes[i], list.getAdapter().getCount());
			// Getting the view of row 0 from the adapter fills it the same way the list would.
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_medical_news_list)).getText().toString());
			assertEquals(dates[i], ((TextView) row.findViewById(R.id.datevalue)).getText().toString());

			row.performClick();
			Intent detail = shadowOf(screen).getNextStartedActivity();
			// Starting Rowlayoutdata with the intent the tap produced shows the page URL that the
			// row's entry carries.
			Rowlayoutdata page = Robolectric.buildActivity(Rowlayoutdata.class, detail).setup().get();
			assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.description)).getLastLoadedUrl());
		}
	}

	@Test
	public void turningTheScreenWhileLoadingClosesTheOldDialogAndLoadsAgain() {
		// setup without finishTasks leaves the load task queued, so the progress dialog is still
		// showing.
		ActivityController<E_Learning> screen = Robolectric.buildActivity(E_Learning.class).setup();
		ProgressDialog loading = screen.get().pDialog;
		screen.recreate();
		// The dialog of the destroyed instance must be dismissed, or it would outlive its
		// activity.
		assertFalse(loading.isShowing());
		finishTasks();
		// The recreated instance runs its own load and ends up with E_Learning's 2 rows.
		assertEquals(2, ((ListView) screen.get().findViewById(R.id.ListView_medical_news)).getAdapter().getCount());
	}
}
