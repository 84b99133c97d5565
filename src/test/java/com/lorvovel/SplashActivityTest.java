/*
 * Checks that SplashActivity opens RegistrationForm until the initialized flag is set, and opens
 * MenuActivity once it is.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * The next activity is polled in real time, in 50 ms steps for up to 10 s. If nothing starts
	 * in time, null is returned and the caller's getComponent fails.
	 */
	private Intent startedAfterDelay() throws InterruptedException {
		ShadowActivity splash = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get());
		long deadline = System.currentTimeMillis() + 10000;
		Intent next;
		while ((next = splash.getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		return next;
	}

	@Test
	public void opensRegistrationUntilRegistered() throws Exception {
		assertEquals(RegistrationForm.class.getName(), startedAfterDelay().getComponent().getClassName());
	}

	@Test
	public void opensMenuOnceRegistered() throws Exception {
		// The flag is written before the splash is built, so the splash sees it when it decides
		// which screen to open.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(RegistrationForm.KEY_APP_IS_INITIALIZED, true).commit();
		assertEquals(MenuActivity.class.getName(), startedAfterDelay().getComponent().getClassName());
	}
}
