/*
 * Loads medical news items from the API address in R.string.medical_news_Api and lists them under
 * a fixed header. If the network is available, onCreate starts GetNewsAsync, which blocks the
 * screen with a progress dialog while the JSON is fetched off the main thread. Each object in the
 * response's "adsData" array becomes a ClinicalNewsModel appended to an activity field. After the
 * task ends, the dialog is dismissed and an empty message is posted to the task's handler, which
 * wraps that field in a CustAdapterMedicalNews and sets it on the ListView.
 */
package com.lorvovel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovel.adapter.CustAdapterMedicalNews;
import com.lorvovel.adapter.MedicalNewsItem;
import com.lorvovel.json.RestJsonClient;
import com.lorvovel.model.ClinicalNewsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicalNewsActivity extends Activity {
	public ProgressDialog pDialog;
	public boolean success;
	ArrayList<MedicalNewsItem> medicalnewstitle_2;
	ArrayList<ClinicalNewsModel> ArrayListclinical_newsModel;
	private final int SUCCESS = 987;
	public final int FAILURE = 123;
	JSONObject response;
	JSONArray Jmedical_news_array;
	TextView heder;
	ListView listmedical_news;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_news);
		heder=(TextView) findViewById(R.id.header_tv);
		listmedical_news=(ListView) findViewById(R.id.ListView_medical_news);
		String title = getIntent().getStringExtra("title");
		heder.setText("Medical News");
		
		if (RestJsonClient
				.isNetworkAvailable(this)) {
			// Raised only here, on the path that starts the task, so doInBackground fetches only
			// after a positive network check.
			success = true;
			new GetNewsAsync().execute();
		} else {
			// No task is started on this path, so the ListView keeps no adapter and the screen
			// stays empty.
			Toast.makeText(getBaseContext(), "No Internet Connection",
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onDestroy() {
		// A turn of the screen destroys this instance while its load may still run.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.medical_news, menu);
		return true;
	}
	
	public class GetNewsAsync extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MedicalNewsActivity.this);
			pDialog.setMessage("Please  Wait...");
			pDialog.setIndeterminate(true);
			// Not cancelable, so the dialog stays until onPostExecute or onDestroy dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		protected JSONObject doInBackground(String... params) {
			// A fresh list on every run means the handler never sees null or items from an earlier
			// run; a failed fetch leaves it empty.
			ArrayListclinical_newsModel = new ArrayList<ClinicalNewsModel>();
			if (success) {
				try {
					String Api_medicalnews = getResources().getString(R.string.medical_news_Api);
					response = RestJsonClient.connect(Api_medicalnews);
					Log.i("tag", "res- " + response);
					// A missing "adsData" key throws into the catch below; items parsed before a
					// bad element remain, so a partial list can be shown.
					Jmedical_news_array = response.getJSONArray("adsData");
					for (int i = 0; i < Jmedical_news_array.length(); i++) {
						JSONObject driver_jsonObject = Jmedical_news_array
								.getJSONObject(i);
						ArrayListclinical_newsModel
								.add(new ClinicalNewsModel(driver_jsonObject));
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
			// Nothing is passed through the result; the handler reads the model list field
			// instead.
			return null;
		}
		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			Message message = new Message();
			handler.sendMessage(message);
		}
		/**
		 * Built as the task is constructed on the main thread in onCreate, so the handler is tied
		 * to that thread's looper and its handleMessage may update the view.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				CustAdapterMedicalNews adaptermedicalnew = new CustAdapterMedicalNews(
						MedicalNewsActivity.this,
						R.layout.medical_news_list_item,
						ArrayListclinical_newsModel);
				
				listmedical_news.setAdapter(adaptermedicalnew);
			}
		};
	}
}
