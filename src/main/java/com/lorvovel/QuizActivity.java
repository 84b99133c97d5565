/*
 * Runs a quiz: it loads questions from a URL, shows them in a ViewPager through QuizAdapter, and
 * posts a score once the user moves forward past the last page. GetQUestionAsync turns each
 * question into a map with question_id, question, option0..optionN and the index of the correct
 * option, collected in the static data list. SendResultASync sums QuizAdapter.resultArray and
 * sends the total, the question count and the stored id. The success flag, set only when the
 * network check passes, gates the network calls of both tasks. The response field is shared by the
 * two tasks.
 */
package com.lorvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovel.adapter.QuizAdapter;
import com.lorvovel.json.RestJsonClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizActivity extends Activity {
	public static String EMAIL;
	ViewPager vp;
int NEXT=0;
	ImageView prevIMG, nextIMG;
	Button docterBTN;
	
	private String id;
	

	Timer t = new Timer();
	boolean timerOver;

	TextView subjectTV, timeTv;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_quiz);

		vp = (ViewPager) findViewById(R.id.myfivepanelpager);
	
	
		prevIMG = (ImageView) findViewById(R.id.left_arrow);
		
		nextIMG = (ImageView) findViewById(R.id.righr_arrow);
		// Sent as doctor_id with the score; an empty string when nothing is stored.
		id = PreferenceManager.getDefaultSharedPreferences(this).getString(RegistrationForm.KEY_ID, "");

		// The arrows page back and forth; forward on the last question posts the score.
		prevIMG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				vp.setCurrentItem(vp.getCurrentItem() - 1);
			}
		});
		nextIMG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// adapter stays null until questions have loaded. With 10 questions getCount is
				// 10, so forward on page index 9 submits instead of paging, and each further tap
				// there submits again.
				if (adapter != null && vp.getCurrentItem() == adapter.getCount() - 1) {
					new SendResultASync().execute();
				} else {
					vp.setCurrentItem(vp.getCurrentItem() + 1);
				}
			}
		});
	

		// When offline only the dialog appears and success stays false, which also stops
		// SendResultASync from posting.
		if (!RestJsonClient.isNetworkAvailable(this)) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("\tNo Network Connection");
			alertDialog.setIcon(R.drawable.ic_launcher);

			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			alertDialog.show();
		}

		else {
			// Must be set before execute, because doInBackground reads it to decide whether to
			// connect.
			success = true;
			new GetQUestionAsync().execute();
		}

	 docterBTN=(Button)findViewById(R.id.viewBTN);

		docterBTN.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent in5 = new Intent(QuizActivity.this, DoctorList.class);
				startActivity(in5);
			
			}
		});

		// data is static and the load has not finished yet, so this is the size left by an earlier
		// instance, or 0.
		LAST = data.size();
		
		 pageListener = new PageListener();
		vp.setOnPageChangeListener(pageListener);
	// setOnPageChangeListener keeps a single listener, so this one takes the place of
	// pageListener, and currentPage is not updated by page changes.
	vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				System.out.println("siba " + position);
			}

			@Override
			public void onPageScrolled(int position,
					float positionOffset, int positionOffsetPixels) {
				System.out.println("siba1 " + position + " " + positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
		
		System.out.println("ss " + vp.getCurrentItem());
	}

	
	private final int NO_WIFI = 123;
	private final int SUCCESS = 987;
	public final int FAILURE = 123;
	private final int EMAIL_ALREADY_EXISTS = 200;
	AsyncTask<Void, Void, Void> mRegisterTask;
	public ProgressDialog pDialog,pDialog1;
	public JSONObject response;
	public boolean success;
	private String type;
	private String title;

	/**
	 * Static, so it outlives the activity; each load replaces it, and its size is the question
	 * count sent with the score.
	 */
	static ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
	HashMap<String, String> map;
	public QuizAdapter adapter;
	JSONArray jsonarray;
	PageListener pageListener;
	
	int LAST, PREV;

	@Override
	protected void onDestroy() {
		t.cancel();
		// A turn of the screen destroys this instance while its load may still run.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	class GetQUestionAsync extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(QuizActivity.this);
			pDialog.setMessage("Please Wait...");
			pDialog.setIndeterminate(true);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected JSONObject doInBackground(Void... arg0) {

			if (success) {

				String URL_LOGIN = getResources().getString(R.string.quiz_api);
				response = RestJsonClient.connect(URL_LOGIN);

			}

			return response;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			// The parsed data is applied only after the dialog is gone.
			pDialog.cancel();

			// A fresh list before parsing means a failed parse leaves data empty and no adapter on
			// the pager.
			data = new ArrayList<HashMap<String, String>>();
			try {

				jsonarray = response.getJSONArray("data");
				System.out.println("aa" + jsonarray);

				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject obj = jsonarray.getJSONObject(i);
					map = new HashMap<String, String>();
					map.put("question_id", obj.getString("question_id"));
					map.put("question", obj.getString("question"));

					JSONArray aa = obj.getJSONArray("answer");
					System.out.println("answer array is " + aa);
					for (int j = 0; j < aa.length(); j++) {

						JSONObject obj1 = aa.getJSONObject(j);
						// Options are keyed by their position. For answers A (flag 0), B (flag 1),
						// C (flag 0) this gives option0=A, option1=B, option2=C and correct_answer
						// "1". If several are flagged the last wins; if none is, the key is
						// absent.
						map.put("option" + j, obj1.getString("answer"));
						if (obj1.getString("correct_answer").equals("1")) {
							map.put("correct_answer", j + "");
						}
					}
					data.add(map);
				}

				System.out.println("data " + data);
				System.out.println("sp " + data);
				adapter = new QuizAdapter(QuizActivity.this, data,
						QuizActivity.this);
				vp.setAdapter(adapter);
				vp.setCurrentItem(0);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Static, so it can only write the static currentPage.
	 */
	private static class PageListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			System.out.println("here " + position);
			currentPage = position;
		}
		
	}

	private static int currentPage;

	/**
	 * Sums the per-question marks in QuizAdapter.resultArray and posts the total, the question
	 * count and the stored user's id.
	 */
	class SendResultASync extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected void onPreExecute() {
			pDialog1 = new ProgressDialog(QuizActivity.this);
			pDialog1.setMessage("Please Wait...");
			pDialog1.setIndeterminate(true);
			pDialog1.setCancelable(false);
			pDialog1.show();
			super.onPreExecute();
		}

		@Override
		protected JSONObject doInBackground(Void... arg0) {

			// Reset on each run, so repeated submissions resend the same total rather than adding
			// up; resultArray {1,0,1} gives 2.
			result = 0;
			for (int j = 0; j < QuizAdapter.resultArray.length; j++) {

				result = result + QuizAdapter.resultArray[j];
			}
			System.out.println("total result is " + result);
			if (success) {
				
				
				
				JSONObject jsonObject = new JSONObject();
				
				try {
					jsonObject.put("doctor_id",""+id);
					jsonObject.put("total_marks",result);
					// Uses the number of parsed questions, not the length of resultArray.
					jsonObject.put("total_question",data.size());
					
					String URL_LOGIN =getResources().getString(R.string.send_result_api);
					// Encoded with the platform default charset and appended straight to the
					// configured URL.
					String EncodeBody = URLEncoder.encode(jsonObject.toString());
					String url = URL_LOGIN + EncodeBody;
					System.out.println("result url is "+url);
					response = RestJsonClient.connect(url);
					
					

				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			 // Returns the field, so a failed or skipped request hands back whatever an earlier
			 // task stored.
			 return response;
		}

		@Override
		protected void onPostExecute(JSONObject jsonObject) {
			pDialog1.cancel();
			System.out.println("result "+response);

		}

	}

	int result = 0;
	final Handler handler = new Handler();

	TimerTask mTimerTask;

	private int nCounter = 0;

}
