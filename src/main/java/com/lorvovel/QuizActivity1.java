/*
 * Shows one quiz question with four answer options, loads it from a web service and posts the
 * chosen answer back. onCreate sets up the option rows and checkboxes so that at most one box is
 * checked, then starts GetQUestionAsync when the network is up. Its onPostExecute fills the static
 * data list, the arraylist of answer ids and the on-screen texts. The submit button maps the
 * checked box to the answer id at the same index and runs SendResultASync, whose result dialog
 * closes the activity. Both tasks write the shared response field, and both send their request
 * only while success is true.
 */
package com.lorvovel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity1 extends Activity {

	public static final String KEY_APP_IS_INITIALIZED = "APP_INITIALIZED";
	/**
	 * Preference key for a boolean that becomes true once a submission finishes, whatever the
	 * server replied.
	 */
	public static final String KEY_UNIQUE_ID = "UNIQUE_ID";
	/**
	 * Preference key for the user id read in onCreate and sent as doctor_id.
	 */
	public static final String KEY_ID = "ID";
	public static String EMAIL;
	public String id;
	boolean firstchecker;

	public String title;

	int NEXT = 0;
	private final int NO_WIFI= 123 ;
	private final int SUCCESS= 987;
	public final int FAILURE= 123;
	private final int EMAIL_ALREADY_EXISTS=200;
	
	Typeface type,type_bold, Arial;

	HashMap<String, String> map;
	boolean timerOver;

	/**
	 * Gate checked by both background tasks; it is set to true before each task starts, and when
	 * false a task skips its request and returns the previous response.
	 */
	public boolean success;
	public ProgressDialog pDialog, pDialog1;
	/**
	 * Latest server reply, shared by the load and the submit task; each task returns this field
	 * rather than a local, so a failed request hands back whatever was stored before.
	 */
	public JSONObject response;
	JSONArray jsonarray;
	SharedPreferences prefs;
	Intent nextIntent;
	QuestionModel questionModel;

	TextView questionText;
	Button top20Btm, submitIMG ,docterBTN;
	ImageView prevIMG, nextIMG;
	CheckBox optionCheck1, optionCheck2, optionCheck3,optionCheck4;
	private static int currentPage = 0;
	TextView optionText1, optionText2, optionText3,optionText4, quiztitle,subjectTV,timeTv,annaouncment;
	int LAST;
	int PREV;
	/**
	 * tobepass is the loaded question id minus one and stays 0 until a quiz loads; the winners
	 * button treats 0 as no earlier quiz.
	 */
	int  tobepass,result = 0;
	LinearLayout optionLayout1, optionLayout2, optionLayout3,optionLayout4,linearlayoutcontaingquizsection;
	LinearLayout relatoivelayoutcontaingquizsection;


	/**
	 * questionid and questitioon_title are overwritten for each parsed question, so after a load
	 * they hold the last one.
	 */
	String finalResult, reciuved_answer_id,questionid,questitioon_title,correct_answrforquestion,doctorname,announcementis;

	
	
	AsyncTask<Void, Void, Void> mRegisterTask;

	final Handler handler = new Handler();
	Timer timer = new Timer();
	TimerTask mTimerTask;
	private int nCounter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newquizlayout);

		annaouncment = (TextView)findViewById(R.id.annaouncment);
		linearlayoutcontaingquizsection = (LinearLayout) findViewById(R.id.linearlayoutcontaingquizsection);
		relatoivelayoutcontaingquizsection = (LinearLayout) findViewById(R.id.relatoivelayoutcontaingquizsection);
		questionText = (TextView) findViewById(R.id.question_textviewew);
		quiztitle = (TextView) findViewById(R.id.quiztitle);		
		submitIMG = (Button) findViewById(R.id.submit_ans_img);
		top20Btm=(Button) findViewById(R.id.viewBTN);



		optionText1 = (TextView) findViewById(R.id.option_textview1);
		optionText2 = (TextView) findViewById(R.id.option_textview2);
		optionText3 = (TextView) findViewById(R.id.option_textview3);
		optionText4 = (TextView) findViewById(R.id.option_textview4);
		
		optionCheck1 = (CheckBox) findViewById(R.id.option_radio1);
		optionCheck2 = (CheckBox) findViewById(R.id.option_radio2);
		optionCheck3 = (CheckBox) findViewById(R.id.option_radio3);
		optionCheck4 = (CheckBox) findViewById(R.id.option_radio4);

		optionLayout1 = (LinearLayout) findViewById(R.id.optionLL1);
		optionLayout2 = (LinearLayout) findViewById(R.id.optionLL2);
		optionLayout3 = (LinearLayout) findViewById(R.id.optionLL3);
		optionLayout4 = (LinearLayout) findViewById(R.id.optionLL4);
		

		type_bold = Typeface.createFromAsset(getAssets(), "arialbd.ttf");   
		Arial = Typeface.createFromAsset(getAssets(), "arial.ttf");  
		type = Typeface.createFromAsset(getAssets(), "arial.ttf");  

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent key gives the empty string, which is then sent as doctor_id.
        id = prefs.getString(KEY_ID, "");

		

		// Tapping a whole option row checks its box and clears the other three, so the row acts
		// like a radio button.
		optionLayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				optionCheck1.setChecked(true);
				optionCheck2.setChecked(false);
				optionCheck3.setChecked(false);
				optionCheck4.setChecked(false);

			}
		});
		
		
		optionLayout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				optionCheck1.setChecked(false);
				optionCheck2.setChecked(true);
				optionCheck3.setChecked(false);
				optionCheck4.setChecked(false);

			}
		});

		optionLayout3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				optionCheck1.setChecked(false);
				optionCheck2.setChecked(false);
				optionCheck3.setChecked(true);
				optionCheck4.setChecked(false);

			}
		});

		optionLayout4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				optionCheck1.setChecked(false);
				optionCheck2.setChecked(false);
				optionCheck3.setChecked(false);
				optionCheck4.setChecked(true);

			}
		});

		// When a box becomes checked the others are cleared; each cleared box fires its own
		// listener with false, which does nothing, so the calls do not recurse.
		optionCheck1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton cb, boolean bol) {
				if (bol) {

					optionCheck2.setChecked(false);
					optionCheck3.setChecked(false);
					optionCheck4.setChecked(false);}

			}
		});

		optionCheck2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton cb, boolean bol) {

				if (bol) {
					optionCheck1.setChecked(false);	
					optionCheck3.setChecked(false);
					optionCheck4.setChecked(false);}

			}
		});
		optionCheck3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton cb, boolean bol) {

				if (bol) {
					optionCheck2.setChecked(false);
					optionCheck1.setChecked(false);
					optionCheck4.setChecked(false);}
				

			}
		});

		optionCheck4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton cb, boolean bol) {
				if (bol) {
					optionCheck2.setChecked(false);
					optionCheck3.setChecked(false);
					optionCheck1.setChecked(false);}
				

			}
		});
		
		// Without a network no load starts, so arraylist stays null and the submit button does
		// nothing.
		if (RestJsonClient.isNetworkAvailable(this)== false) {
			Toast.makeText(QuizActivity1.this, "Unable to find Quiz",
					Toast.LENGTH_LONG).show();
		} else {
			success = true;
			new GetQUestionAsync().execute();
		}
		
			top20Btm.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// 0 means no quiz has loaded or the loaded quiz id is 1. Example: quiz id 5
					// gives 4, and DoctorList receives 4 as an int extra together with the
					// announcement text.
					if(tobepass == 0){
						Toast.makeText(QuizActivity1.this, "No Previous Quiz Winners list available", Toast.LENGTH_LONG	).show();}
					else{
	
					Intent in5 =new Intent(QuizActivity1.this,DoctorList.class);
					in5.putExtra("questionid", tobepass);
					in5.putExtra("announce", announcementis);
	
					startActivity(in5);
					
				}
				}
				});
			

		submitIMG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

					// The submission flag is read again on every tap.
					prefs = PreferenceManager.getDefaultSharedPreferences(QuizActivity1.this);
					firstchecker = prefs.getBoolean(KEY_UNIQUE_ID, false);

					if (RestJsonClient.isNetworkAvailable(QuizActivity1.this) && arraylist != null
							&& !arraylist.isEmpty()) {

						
							success = true;

							// Nothing is sent and no message is shown when no option is checked.
							// The same happens when the network is unavailable or no quiz loaded.
							if (optionCheck1.isChecked()) {
								// The answer id is taken at the index of the checked box; with
								// answer ids 11, 12, 13 and 14, optionCheck3 sends "13".
								Log.i("r1", "" + arraylist.get(0));
								new SendResultASync().execute(""+ arraylist.get(0));
								
							} else if (optionCheck2.isChecked()) {
								Log.i("r1", "" + arraylist.get(1));
								new SendResultASync().execute(""+ arraylist.get(1));
								
							} else if (optionCheck3.isChecked()) {
								Log.i("r1", "" + arraylist.get(2));
								new SendResultASync().execute(""+ arraylist.get(2));
								
							} else if (optionCheck4.isChecked()) {
								Log.i("r1", "" + arraylist.get(3));
								new SendResultASync().execute(""+ arraylist.get(3));
								
							}

						
					}

			}
		});

		LAST = QuizActivity1.data.size();

	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer discards any task scheduled on it, so none outlive the activity.
		timer.cancel();
		// A turn of the screen destroys this instance while its load may still run.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	class GetQUestionAsync extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Not cancelable, so the user waits until onPostExecute cancels it.
			pDialog = new ProgressDialog(QuizActivity1.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected JSONObject doInBackground(final Void... params) {

			if (success) {
				// Runs on a worker thread; the reply is stored in the shared response field.
				String URL_LOGIN = getResources().getString(R.string.quiz_api);

				response = RestJsonClient.connect(URL_LOGIN);
				new QuestionModel(response);
				
			}
			return response;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(JSONObject jsonObject) {

			pDialog.cancel();
			// Fresh lists on every load, so a second load does not append to the earlier question
			// set.
			arraylist = new ArrayList<String>();
			data = new ArrayList<HashMap<String, String>>();

			try {

				// A null reply throws here, and the catch below then leaves both layouts as they
				// were.
				final String StatusChecker = response.getString("response");
				// failure shows the no-quiz panel in place of the question panel; a status other
				// than failure or success changes nothing on screen.
				if (StatusChecker.equals("failure")) {
					relatoivelayoutcontaingquizsection.setVisibility(RelativeLayout.VISIBLE);
					linearlayoutcontaingquizsection.setVisibility(RelativeLayout.GONE);
					relatoivelayoutcontaingquizsection.bringToFront();
				} 
				else if (StatusChecker.equals("success")) {
					
					relatoivelayoutcontaingquizsection.setVisibility(RelativeLayout.GONE);
					linearlayoutcontaingquizsection.setVisibility(RelativeLayout.VISIBLE);
					linearlayoutcontaingquizsection.bringToFront();
					
					jsonarray = response.getJSONArray("data");

					for (int i = 0; i < jsonarray.length(); i++) {

						JSONObject obj = jsonarray.getJSONObject(i);
						map = new HashMap<String, String>();

						
						
						map.put("question_id", obj.getString("question_id"));
						map.put("question", obj.getString("question"));
						questitioon_title=obj.getString("question");
						questionid=obj.getString("question_id");
						
						// An empty announce hides the banner; otherwise its text and a semibold
						// face are set, and announcementis keeps that text for DoctorList.
						if (obj.getString("announce").isEmpty()){
							annaouncment.setVisibility(RelativeLayout.GONE);
							
						}
						else{
						announcementis = obj.getString("announce");

						annaouncment.setText(""+ announcementis);
						type = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf"); 
						annaouncment.setTypeface(type);
						}
						
						// A non-numeric id throws NumberFormatException, and the catch skips the
						// rest of the display.
						tobepass=Integer.parseInt(questionid)-1;
						JSONArray aa = obj.getJSONArray("answer");
						System.out.println("answer array is " + aa);
 
						// The map keeps only the last answer's answer_id, while arraylist receives
						// every id in order across all questions; correct_answer stores the option
						// index, e.g. "2" when the third answer has correct_answer 1.
						for (int j = 0; j < aa.length(); j++) {

							JSONObject obj1 = aa.getJSONObject(j);
							map.put("option" + j, obj1.getString("answer"));
							map.put("answer_id", ""+ obj1.getString("answer_id"));
							arraylist.add(""+ obj1.getString("answer_id"));

							if (obj1.getString("correct_answer").equals("1")) {
								map.put("correct_answer", "" + j);
								correct_answrforquestion=obj1.getString("answer");
							}
							 
						} // array answer ends

						
						
				QuizActivity1.data.add(map);
						
						
					}// data array main json ends
					

					System.out.println("data " + data);
					
					// Stores the first question's id under qid; commit writes synchronously before
					// the screen is filled.
					prefs = PreferenceManager.getDefaultSharedPreferences(QuizActivity1.this);
					Editor editor = prefs.edit();

					editor.putString("qid",QuizActivity1.data.get(0).get("question_id"));
					 editor.commit();
					 
					 
					System.out.println("data " + data);
					
					data.get(0).get("option0").replace(" ", "");
					data.get(0).get("option1").replace(" ", "");
					data.get(0).get("option2").replace(" ", "");
					data.get(0).get("option3").replace(" ", "");
					
					
					
					// Only the first question is shown; with an empty data array get(0) throws and
					// the catch leaves the texts unset. Keys option0 to option3 must exist, or get
					// returns null and trim throws.
					questionText.setText(data.get(0).get("question").trim());
					optionText1.setText(data.get(0).get("option0").trim());
					optionText2.setText(data.get(0).get("option1").trim());
					optionText3.setText(data.get(0).get("option2").trim());
					optionText4.setText(data.get(0).get("option3").trim());
					// questionid is the last parsed id, which matches the shown question when the
					// array holds a single entry.
					quiztitle.setText("Quiz No: "+ questionid);
					top20Btm.setText("Winners of the \nQuiz No: "+ tobepass);
					type = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf"); 
					top20Btm.setTypeface(type);
					submitIMG.setTypeface(type);
					
					
				
				} // success ends
			

			} // main try ends
			catch (Exception e) {
				e.printStackTrace();
			}

		} // onPost ends

	} // get question data async class ends

	static ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	ArrayList<String> arraylist ;// answer ids of the loaded options, in option order

	class SendResultASync extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected void onPreExecute() {
			// Stays up until onPostExecute cancels it.
			pDialog1 = new ProgressDialog(QuizActivity1.this);
			pDialog1.setMessage("Please Wait...");
			pDialog1.setIndeterminate(true);
			pDialog1.setCancelable(false);
			pDialog1.show();

			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(String... params) {

			// The answer id chosen in the submit listener.
			String recivedstring = params[0];
			if (success) {
				// Example body before encoding: {"quiz_id":"5","doctor_id":"","answer_id":"13"};
				// it is URL-encoded and appended directly to the end of the send_result_api
				// string.
				JSONObject jsonObject = new JSONObject();
				try {

					jsonObject.put("quiz_id", ""+questionid);
					jsonObject.put("doctor_id", ""+id);
					jsonObject.put("answer_id", recivedstring);

					String URL_LOGIN = getResources().getString(
							R.string.send_result_api);
					String EncodeBody = URLEncoder
							.encode(jsonObject.toString());
					String url = URL_LOGIN + EncodeBody;
					System.out.println("result url is " + url);
					response = RestJsonClient.connect(url);
					

				} catch (Exception e) {
					// On any failure response keeps its earlier value, which is returned
					// unchanged.
					e.printStackTrace();
				}
			}

			return response;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {

			pDialog1.cancel();
			System.out.println("result " + response);

			
	        // The flag is set whatever the server replied.
	        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(QuizActivity1.this);
			Editor editor = prefs.edit();
			editor.putBoolean(KEY_UNIQUE_ID, true);
			editor.commit();
			
		
		
			try {
				// If the reply lacks message, JSONException is caught and finalResult keeps its
				// earlier value, which the dialog then shows.
				finalResult =jsonObject.getString("message");
			} catch (JSONException e) {
				
				e.printStackTrace();
			}

			// Custom dialog showing the server message with a fixed icon.
			final Dialog dialog = new Dialog(QuizActivity1.this);
			dialog.setContentView(R.layout.customdilog);

			TextView text = (TextView) dialog.findViewById(R.id.text);

			text.setText("" + finalResult);

			ImageView image = (ImageView) dialog.findViewById(R.id.image);
			image.setImageResource(R.drawable.icons);

			Button dialogButton = (Button) dialog
					.findViewById(R.id.dialogButtonOK);
			// if button is clicked, close the custom dialog and the quiz
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					QuizActivity1.this.finish(); 
				}
			});
			dialog.show();

		}
	} // send result class ends

} // main class ends
