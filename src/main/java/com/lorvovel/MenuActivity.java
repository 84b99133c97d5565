/*
 * Shows a menu of six image tiles, and each tap asks the server about the chosen section before
 * opening its screen. Each listener first checks the network, then starts a Valuechecker with the
 * stored user id, the section label and a timestamp taken once in onCreate. The task builds a JSON
 * body, URL-encodes it, appends it to a URL from resources and stores the server's answer in the
 * shared field response. Back on the UI thread, onPostExecute reads "type" from that answer to
 * choose the screen. If RestJsonClient.nullJson is set, it also posts NO_WIFI to loginHandler.
 */
package com.lorvovel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuActivity extends Activity {

	ImageView medical_news, e_learning_cases, clinical_images, quize, about_app,
			contact_us;
	private final int NO_WIFI = 123;

	/**
	 * Preference key under which onCreate reads the user id that is sent as "userid".
	 */
	public static final String KEY_ID = "ID";

	private final int SUCCESS = 987;
	public final int FAILURE = 123;
	private final int EMAIL_ALREADY_EXISTS = 200;
	public static String USER_ID;

	/**
	 * date_is is fixed when onCreate runs, so every request from this instance sends the same
	 * timestamp until the activity is created again.
	 */
	String id,responseStatus,date_is;

	/**
	 * Written by doInBackground on a worker thread and read by onPostExecute on the UI thread; it
	 * is shared by all Valuechecker runs.
	 */
	public JSONObject response;
	public boolean success;
	Intent intentopeenr;
	SharedPreferences prefs;
	TextView header_menu;

	@SuppressLint({"SimpleDateFormat", "NewApi"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		
		header_menu =(TextView)findViewById(R.id.headerinmenu);

		medical_news = (ImageView) findViewById(R.id.iv_medical_news);
		e_learning_cases = (ImageView) findViewById(R.id.iv_e_learnig_cases);
		clinical_images = (ImageView) findViewById(R.id.iv_clinical_images);
		quize = (ImageView) findViewById(R.id.iv_quize);
		about_app = (ImageView) findViewById(R.id.iv_about);
		contact_us = (ImageView) findViewById(R.id.iv_contact);
		// Year-month-day with a 24-hour clock and seconds, in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		date_is = sdf.format(new Date());
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With no stored id the default is an empty string, and requests are still sent with that
		// empty userid.
		id = prefs.getString(KEY_ID, "");
		
		
		// All six listeners follow one pattern. The label passed as "type" is what onPostExecute
		// compares against the response's "type", so the strings here and in onPostExecute must
		// match exactly.
		medical_news.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{
					
					// A new task is needed on each tap because an AsyncTask instance runs only
					// once; quick repeated taps start several requests.
					new Valuechecker().execute(id,"Medical News", date_is);
					
				}
				
			}
		});

		e_learning_cases.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{
					
					new Valuechecker().execute(id,"E-Learning Cases", date_is);
					
				}

			}
		});

		clinical_images.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{
					new Valuechecker().execute(id,"Clinical Images", date_is);

				}

			}
		});

		quize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{
					new Valuechecker().execute(id,"Quiz Section", date_is);

				}
				
			}
		});

		about_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{new Valuechecker().execute(id,"About App", date_is);

				}
				
			}
		});

		contact_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!RestJsonClient.isNetworkAvailable(MenuActivity.this)) {
					
					
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
					

				} 
				
				else
				{
					
					new Valuechecker().execute(id,"Contact Us", date_is);

				}
				
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	/**
	 * Takes three string params in a fixed order: user id, section label, timestamp.
	 */
	class Valuechecker extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject jsonObject = new JSONObject();
			String valuerecivedDcotorUserid = params[0];
			String valuerecivedtype = params[1];
			String valuereciveddate = params[2];

			try {

			
				jsonObject.put("userid", valuerecivedDcotorUserid);
				jsonObject.put("date", valuereciveddate);
				jsonObject.put("type", valuerecivedtype);

				String URL_LOGIN = getResources().getString(
						R.string.viewnewsuser_api);
				// The one-argument encode uses the platform default charset; for example
				// {"userid":"7"} becomes %7B%22userid%22%3A%227%22%7D.
				String EncodeBody = URLEncoder.encode(jsonObject.toString());
				// The encoded body is appended directly, so the resource string has to end exactly
				// where the query value begins.
				String url = URL_LOGIN + EncodeBody;
				Log.i("Urlis", "" + url);
				response = RestJsonClient.connect(url);

				System.out.println("Resistration response is " + response);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The result goes through the response field rather than the return value, so
			// onPostExecute ignores its parameter.
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			
			try {
				// The value is discarded, but a missing "response" key throws JSONException and
				// skips all navigation below.
				response.getString("response");
			// An unmatched type opens nothing and falls through to the nullJson check.
			String typeis = response.getString("type");
			
			if (typeis.equals("Medical News")) {
				intentopeenr = new Intent(MenuActivity.this,
						MedicalNewsActivity.class);
				intentopeenr
						.putExtra("title","Medical News");

				startActivity(intentopeenr);
				
			}
			else if (typeis.equals("E-Learning Cases")) {
				intentopeenr = new Intent(MenuActivity.this,E_Learning.class);
				intentopeenr
						.putExtra("title", ""+typeis);

				startActivity(intentopeenr);
				
			}
			else if (typeis.equals("Clinical Images")) {
				intentopeenr = new Intent(MenuActivity.this,Clinical_Images.class);
				intentopeenr
						.putExtra("title", ""+typeis);

				startActivity(intentopeenr);
				
			}
			else if (typeis.equals("Quiz Section")) {
				intentopeenr = new Intent(MenuActivity.this,QuizActivity1.class);
				intentopeenr
						.putExtra("title","Clinical Images");

				startActivity(intentopeenr);
				
			}
			else if (typeis.equals("About App")) {
				// About and Contact screens get no "title" extra.
				intentopeenr = new Intent(MenuActivity.this,AboutApp.class);
				startActivity(intentopeenr);
			}
			else if (typeis.equals("Contact Us")) {
				intentopeenr = new Intent(MenuActivity.this,ContactUs.class);
				startActivity(intentopeenr);
			}
			
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			

			// Checked after the navigation attempt, so the NO_WIFI message can follow a screen
			// that has already been opened.
			if (RestJsonClient.nullJson) {
				Message msg = new Message();
				msg.what = NO_WIFI;
				loginHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Created as a field of the activity, so its messages are handled on the UI thread. Only
	 * SUCCESS leads anywhere, opening Medical News. The NO_WIFI message from onPostExecute matches
	 * no branch.
	 */
	public Handler loginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

				if (msg.what == SUCCESS) {
				success = true;
				intentopeenr = new Intent(MenuActivity.this,MedicalNewsActivity.class);
				intentopeenr
						.putExtra("title","Medical News");

				startActivity(intentopeenr);
				
			}
		}
	};
}
