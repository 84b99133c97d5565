/*
 * Shows a static about page by loading a bundled HTML asset into the layout's WebView when the
 * activity is created.
 */
package com.lorvovel;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AboutApp extends Activity{
	
	WebView text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutapp);
		text=(WebView) findViewById(R.id.webviewis);
		text.loadUrl("file:///android_asset/aboutusnewsix.html");
	}

}
