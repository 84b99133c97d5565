/*
 * Checks that the AboutApp screen loads its HTML from the app's bundled assets into its WebView.
 */
package com.lorvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

	@Test
	public void loadsTheBundledPage() throws Exception {
		AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
		WebView page = (WebView) about.findViewById(R.id.webviewis);
		// The URL points into the asset folder, so the page is shown without any network call.
		assertEquals("file:///android_asset/aboutusnewsix.html", shadowOf(page).getLastLoadedUrl());
		// The "\\A" delimiter makes Scanner return the whole stream as one token, so this reads
		// the entire file.
		String html = new Scanner(about.getAssets().open("aboutusnewsix.html"), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains("<html>"));
	}
}
