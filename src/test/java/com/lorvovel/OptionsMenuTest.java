/*
 * Checks that each listed screen inflates an options menu containing action_settings.
 */
package com.lorvovel;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	@Test
	public void eachScreenInflatesItsMenu() {
		Class<?>[] screens = { SplashActivity.class, RegistrationForm.class, MenuActivity.class,
				MedicalNewsActivity.class, E_Learning.class, Clinical_Images.class };
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).create().get();
			// PopupMenu is used only as a simple way to get an empty Menu to inflate into.
			Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
			activity.onCreateOptionsMenu(menu);
			// The screen's simple name is the failure message, so a failing case names its screen.
			assertNotNull(screen.getSimpleName(), menu.findItem(R.id.action_settings));
		}
	}
}
