/*
 * Shows contact details and sends the user's typed feedback to a web API. initialize binds the
 * views, sets fonts from bundled assets and reads the stored user id, name and mobile number once.
 * The submit button then checks the network and the text before starting SendFeedbackAsync. The
 * task sends all four values as one URL-encoded JSON string. onPostExecute turns the server's
 * response field into a SUCCESS or FAILURE message for loginHandler, which shows a toast or an
 * error alert.
 */
package com.lorvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends Activity {

	public JSONObject response;
	public ProgressDialog pDialog;
	Button buttonbtnsubmit;
	String specialityoneditiext, spinner_entry;
	/**
	 * Shares the value 123 with FAILURE, so loginHandler could not tell the two apart.
	 */
	private final int NO_WIFI = 123;
	private final int SUCCESS = 987;
	public final int FAILURE = 123;
	private final int EMAIL_ALREADY_EXISTS = 200;
	SharedPreferences prefs;
	public static final String KEY_APP_IS_INITIALIZED = "APP_INITIALIZED";
	public static final String KEY_USERNAME = "USERNAME";
	public static final String KEY_MOBILE = "MOBILE";
	EditText feedbackedittext;
	public static final String KEY_ID = "ID";

	TextView microlabtitle, raceoursetitle, telephonetitle, emailtitle,
			guruhargovidtitle, textforfeedback, solariteparktitle,
			springertiltle, andherititle, springtelephonetitle,
			springemailtitle;
	Typeface type, type_bold;
	/**
	 * Filled from default shared preferences in initialize, each defaulting to an empty string
	 * when never stored; they are not reread after creation.
	 */
	String feedbackrecivedtet, doctorname, mobile_number, id;
	public static String USER_ID;
	public boolean success;
	String responseStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		initialize();
		
	}

	private void initialize() {
		feedbackedittext = (EditText) findViewById(R.id.feedbackedittext);
		microlabtitle = (TextView) findViewById(R.id.microlabtitle);
		raceoursetitle = (TextView) findViewById(R.id.raceoursetitle);
		telephonetitle = (TextView) findViewById(R.id.telephonetitle);
		emailtitle = (TextView) findViewById(R.id.emailtitle);
		springertiltle = (TextView) findViewById(R.id.springertiltle);
		solariteparktitle = (TextView) findViewById(R.id.solariteparktitle);
		guruhargovidtitle = (TextView) findViewById(R.id.guruhargovidtitle);
		andherititle = (TextView) findViewById(R.id.andherititle);
		textforfeedback = (TextView) findViewById(R.id.textforfeedback);
		springtelephonetitle = (TextView) findViewById(R.id.springtelephonetitle);
		springemailtitle = (TextView) findViewById(R.id.springemailtitle);
		buttonbtnsubmit = (Button) findViewById(R.id.btnsubmit);
		// Both fonts come from the app's assets folder; createFromAsset throws if a file is not
		// found, so these names must match the bundled files.
		type_bold = Typeface.createFromAsset(getAssets(), "arialbd.ttf");
		type = Typeface.createFromAsset(getAssets(), "arial.ttf");
		microlabtitle.setTypeface(type_bold);
		springertiltle.setTypeface(type_bold);
		textforfeedback.setTypeface(type_bold);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		doctorname = prefs.getString(KEY_USERNAME, "");
		mobile_number = prefs.getString(KEY_MOBILE, "");
		id = prefs.getString(KEY_ID, "");

		buttonbtnsubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				feedbackrecivedtet = feedbackedittext.getText().toString();
				// The network check runs first, so with no connection the user is told so even
				// when the text is blank; the trimmed check then rejects whitespace-only feedback.
				if (!RestJsonClient.isNetworkAvailable(ContactUs.this))
					Toast.makeText(getBaseContext(), "No internet Connection",
							Toast.LENGTH_LONG).show();
				else if (feedbackrecivedtet.trim().equals(""))
					Toast.makeText(getBaseContext(),
							"Please enter your feedback", Toast.LENGTH_LONG)
							.show();
				else
					new SendFeedbackAsync().execute(id, doctorname,
							mobile_number, feedbackrecivedtet);
			}
		});

	}

	class SendFeedbackAsync extends AsyncTask<String, Void, JSONObject> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(ContactUs.this);
			pDialog.setMessage("Please Wait");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected JSONObject doInBackground(String... params) {
			JSONObject jsonObject = new JSONObject();
			String valuerecivedDcotorUserid = params[0];
			String valuerecivedDcotorname = params[1];
			String valurecivedmobilnumber = params[2];
			String valurecivedfeedback = params[3];

			try {
				jsonObject.put("userid", valuerecivedDcotorUserid);
				jsonObject.put("name", valuerecivedDcotorname);
				jsonObject.put("mobile_no", valurecivedmobilnumber);
				jsonObject.put("content", valurecivedfeedback);
				String URL_LOGIN = getResources().getString(
						R.string.putfeedback_Api);
				// The whole JSON text is encoded and appended to the URL resource, so
				// {"userid":"7"} becomes %7B%22userid%22%3A%227%22%7D; the one-argument encode
				// uses the platform's default charset.
				String EncodeBody = URLEncoder.encode(jsonObject.toString());
				String url = URL_LOGIN + EncodeBody;
				Log.i("Urlis", "" + url);
				// Kept in the response field, which onPostExecute reads because this method always
				// returns null.
				response = RestJsonClient.connect(url);
				System.out.println("Resistration response is " + response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			try {
				response.getString("response");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// When RestJsonClient.nullJson is set, the dialog is dismissed and FAILURE is posted,
			// which shows the Technical Error alert; the typed feedback stays for another try.
			if (RestJsonClient.nullJson) {
				pDialog.dismiss();
				Message msg = new Message();
				msg.what = FAILURE;
				loginHandler.sendMessage(msg);
				return;
			}
			try {
				System.out.println("RESPONSE IS " + result);
				pDialog.dismiss();
				// The box is cleared before the status is read, so on this path it empties even
				// when the server reports failure.
				feedbackedittext.setText("");
				// If this key is missing, the exception is only logged and responseStatus keeps
				// the value from an earlier send, or null on the first.
				responseStatus = response.getString("response");
				Log.i("RESPONSE IS",
						"================ " + response.toString());
				Log.i("RESPONSE IS", "================ " + result);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Only the exact value "failure" raises the alert, and only "success" thanks the user.
			if ("failure".equals(responseStatus)) {
				Log.i("TAG", "====================== in side if");
				Message msg = new Message();
				msg.what = FAILURE;
				loginHandler.sendMessage(msg);
			} else if ("success".equals(responseStatus)) {
				Message msg = new Message();
				msg.what = SUCCESS;
				loginHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * Built as a field on the main thread, so messages posted from onPostExecute are handled on
	 * the main looper; a what other than SUCCESS or FAILURE is ignored.
	 */
	public Handler loginHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SUCCESS) {
				// Sets the flag only on a confirmed send; the progress dialog was already
				// dismissed in onPostExecute.
				ContactUs.this.success = true;
				ContactUs.this.pDialog.dismiss();
				System.out.println("hi u here");
				Toast.makeText(ContactUs.this, "Thank You for your feedback",
						Toast.LENGTH_LONG).show();
				
				
			} else {

				if (msg.what == FAILURE) {

					Log.i("TAG", "===================== FAILURE 1");
					ContactUs.this.pDialog.dismiss();
					System.out.println("hi u here");
					AlertDialog alertDialog = new AlertDialog.Builder(
							ContactUs.this).create();
					alertDialog.setTitle(" Technical Error");
					alertDialog.setIcon(R.drawable.icons);
					// OK only closes the alert.
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					Log.i("TAG", "===================== HANDLER 2");
					alertDialog.show();
				}
			}
		}
	};

}
