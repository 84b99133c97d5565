package com.lorvovel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;

/**
 * Shows the splash layout for SPLASH_TIME_OUT, then opens registration or the menu depending on
 * whether registration has completed.
 */
public class SplashActivity extends Activity 
{
	 /**
	  * Must match RegistrationForm.KEY_APP_IS_INITIALIZED, which is set on successful
	  * registration.
	  */
	 public static final String KEY_APP_IS_INITIALIZED = "APP_INITIALIZED";

	 /**
	  * Milliseconds.
	  */
	 private static int SPLASH_TIME_OUT = 3000;
	 SharedPreferences prefs;
	 boolean firstchecker;
	 Intent nextIntent;
	    
	    private Thread mSplashThread;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_splash);


	        // The thread to wait for splash screen events
	        mSplashThread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    // wait() needs the thread's own monitor, or it throws
	                    // IllegalMonitorStateException.
	                    synchronized (this) {
	                        // Wait given period of time
	                        wait(SPLASH_TIME_OUT);
	                    }

	                }
	                catch (InterruptedException ex) {
	                }

	                finally {
	                	   // Runs in finally, so an interrupted wait only shortens the delay and
	                	   // still navigates, unless the user has left the splash screen.
	                	   if (isFinishing())
	                		   return;
	                	   prefs = PreferenceManager
	       					.getDefaultSharedPreferences(SplashActivity.this);
	                	   firstchecker = prefs.getBoolean(KEY_APP_IS_INITIALIZED,
	                         false);
	                    if (!firstchecker) {
	    			        // finish() keeps the splash screen off the back stack.
	    			        nextIntent=new Intent(SplashActivity.this,RegistrationForm.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                   startActivity(nextIntent);
	                   finish();
	                    } else {
	                   nextIntent=new Intent(SplashActivity.this,MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	               startActivity(nextIntent);    // here the homeactivity is mentioned which should be displayed after the duration
	                   finish();
	                    }
	                    
	                    
	                }
	            }

	        };
	        mSplashThread.start();
	    }


	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.splash, menu);
			return true;
		}
}
