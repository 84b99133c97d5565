/*
 * Shows the result of one quiz: its question, options, answer, optional description and the list
 * of winning doctors. onCreate takes the quiz number from the intent, defaulting to 1, and either
 * shows a no-network alert or starts DownloadAsyncTask. The task sends the quiz number to a web
 * API as URL-encoded JSON. onPostExecute reads the first adsData entry to fill the text views and
 * the adapter's rows.
 */
package com.lorvovel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovel.adapter.DoctorListAdapter;
import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorList extends Activity {
	DoctorListAdapter adapter;
	/**
	 * Each row maps the keys name, state and Speciality to one winner's values; rows are appended
	 * and never cleared.
	 */
	ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	HashMap<String, String> map;
	ListView docterList;
	JSONArray JSONarray;
	ArrayList<String> arraylistforcorrectanswer;
	String mainconcator, questitioon_title, questitioon_title_correct_answer,
			questionidrecived,announcementis;
	TextView annaouncment, questiontitles, correctanswerevied,description;
	ProgressDialog pDialog;
	JSONObject responseObject;
	int recivedtobepass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_list);
		docterList = (ListView) findViewById(R.id.doctor_listview);
		// Also read directly by doInBackground, which ignores its own argument.
		recivedtobepass = getIntent().getIntExtra("questionid", 1);
		annaouncment = (TextView) findViewById(R.id.annaouncment);
		description=(TextView) findViewById(R.id.description);
		announcementis=getIntent().getStringExtra("announce");
		questiontitles = (TextView) findViewById(R.id.questiontitles);
		correctanswerevied = (TextView) findViewById(R.id.correctanswerevied);
		if (!RestJsonClient.isNetworkAvailable(this)) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("\tNo Network Connection");
			alertDialog.setIcon(R.drawable.ic_launcher);
			// The listener does nothing; the button still closes the alert, and no download is
			// started.
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			alertDialog.show();
		} else
			new DownloadAsyncTask().execute("" + recivedtobepass);

	}

	@Override
	protected void onDestroy() {
		// A turn of the screen destroys this instance while its load may still run.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	public class DownloadAsyncTask extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(DoctorList.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... arg0) {
			JSONObject jsonObject = new JSONObject();
			try {
				// Sent as a string, so quiz 5 becomes {"quiz_id":"5"} before it is encoded and
				// appended to the winner API address.
				jsonObject.put("quiz_id", "" + recivedtobepass);
				String URL_LOGIN = getResources().getString(
						R.string.get_winner_api);
				String EncodeBody = URLEncoder.encode(jsonObject.toString());
				String URL = URL_LOGIN + EncodeBody;
				responseObject = RestJsonClient.connect(URL);

			} catch (Exception e) {

				e.printStackTrace();
			}
			// Returns the field, which stays null if connect threw before assigning it on the
			// first run.
			return responseObject;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			pDialog.cancel();
			System.out.println("RESULT " + result);
			arraylistforcorrectanswer = new ArrayList<String>();
			try {
				JSONarray = result.getJSONArray("adsData");

				// Only the first adsData entry is used; an empty array throws here and skips all
				// the text views, though the adapter is still set below.
				JSONObject obj = JSONarray.getJSONObject(0);
				JSONArray winnerlist = obj.getJSONArray("winner");
				JSONArray correctanswerlist = obj.getJSONArray("option");
				for (int i = 0; i < winnerlist.length(); i++) {
					Log.i("winnerlist", "" + winnerlist.get(i));
					map = new HashMap<String, String>();
					// The server key contains a space, doctor name, while the row key is name.
					map.put("name", "" + winnerlist.getJSONObject(i).getString("doctor name"));
					map.put("state", "" + winnerlist.getJSONObject(i).getString("state"));
					map.put("Speciality", "" + winnerlist.getJSONObject(i).getString("Speciality"));
					data.add(map);
				}
			for (int i = 0; i < correctanswerlist.length(); i++) {
					// Numbers options from one, so options A and B become "\n1)A" and "\n2)B".
					arraylistforcorrectanswer.add("\n" + (i + 1) + ")"
							+ correctanswerlist.getString(i));
				}
				for (String s : arraylistforcorrectanswer) {
					mainconcator += s;
				}

				Log.i("mainconcator", "" + mainconcator);
				// Every option the quiz has, however many.
				String mainconvertor = "<b>Options :</b><br>"
						+ TextUtils.join("</br></br><br><br>", arraylistforcorrectanswer)
						+ "</br></br><br><br>";

				annaouncment.setText(Html.fromHtml(mainconvertor));

				String sourceString = "<b>Quiz No :" + recivedtobepass + "</b><br>"
						+ obj.getString("question") + "</br></br><br><br> ";

				questiontitles.setText(Html.fromHtml(sourceString));
				
				String sourceString1 = "<b>Answer :</b><br>"
						+ obj.getString("answer") + "</br></br><br><br> ";

				correctanswerevied.setText(Html.fromHtml(sourceString1));
				
				String sourceStringfordescription = "<b>Description :</b><br>"
						+ obj.getString("description") + "</br></br><br><br> ";

				description.setText(Html.fromHtml(sourceStringfordescription));
				// The description view is filled first and then hidden when the server sends an
				// empty string, so no bare heading shows.
				if (obj.getString("description").isEmpty()) {
					description.setVisibility(View.GONE);
				} else {
					description.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				// A missing key stops filling at that point; winners already added still reach the
				// adapter below.
				e.printStackTrace();
			}
			adapter = new DoctorListAdapter(DoctorList.this, data);
			docterList.setAdapter(adapter);
		}
	}
}
