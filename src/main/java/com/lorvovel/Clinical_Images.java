/*
 * Loads the clinical image entries from a web API and lists them. onCreate sets the header and
 * starts GetNewsAsync only when a network is available; otherwise it shows a toast and the list
 * stays empty. The task fills ArrayListclinical_newsModel off the main thread. onPostExecute then
 * dismisses the progress dialog and posts an empty message, and the handler builds the adapter
 * from that list.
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

public class Clinical_Images extends Activity {

	/**
	 * Replaced at the start of every background load and read by the handler once the load ends;
	 * it holds one model per element of the response's adsData array.
	 */
	ArrayList<ClinicalNewsModel> ArrayListclinical_newsModel;
	ListView listmedical_news;
	TextView heder;
	public ProgressDialog pDialog;
	public boolean success;
	private final int SUCCESS = 987;
	public final int FAILURE = 123;
	JSONObject response;
	JSONArray Jmedical_news_array;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medical_news);
		heder = (TextView) findViewById(R.id.header_tv);
		listmedical_news = (ListView) findViewById(R.id.ListView_medical_news);
		heder.setText("Clinical Images");
		if (RestJsonClient.isNetworkAvailable(this)) {
			// doInBackground fetches only while this flag is true, so it must be set before
			// execute.
			success = true;
			new GetNewsAsync().execute();
		} else
			Toast.makeText(getBaseContext(), "No Internet Connection",
					Toast.LENGTH_LONG).show();
	}
	

	ArrayList<MedicalNewsItem> medicalnewstitle_2;

	public class GetNewsAsync extends
			AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Clinical_Images.this);
			pDialog.setMessage("Please  Wait...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			// A fresh list each run, so an error mid-loop leaves an empty or partly filled list
			// rather than entries from an earlier load.
			ArrayListclinical_newsModel = new ArrayList<ClinicalNewsModel>();
			if (success == true) {
				try {
					
					String Api_medicalnews = getResources().getString(R.string.clinical_Api);
					response=RestJsonClient.connect(Api_medicalnews);
					Log.i("response","res- "+response);
					// A missing adsData key or a failed connect is caught below, and the list is
					// then shown as it stands.
					Jmedical_news_array = response.getJSONArray("adsData");
					for (int i = 0; i < Jmedical_news_array.length(); i++) {
						JSONObject driver_jsonObject = Jmedical_news_array.getJSONObject(i);
						ArrayListclinical_newsModel.add(new ClinicalNewsModel(driver_jsonObject));
					}

				} catch (Exception e) {
					e.getMessage();
				}
			}
			// The result is not used; onPostExecute and the handler read the shared list field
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
		 * Created with the task on the main thread, so this no-argument Handler runs handleMessage
		 * on the main looper and may touch views; any message triggers the rebuild.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				CustAdapterMedicalNews adaptermedicalnew = new CustAdapterMedicalNews(
						Clinical_Images.this,
						R.layout.medical_news_list_item,
						ArrayListclinical_newsModel);
				listmedical_news.setAdapter(adaptermedicalnew);

			}

		};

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

}
