/*
 * Runs the doctor registration screen. onCreate wires the form, sets up GCM push registration and
 * a receiver that toasts pushed messages. The submit click validates the form and starts
 * RegistrationAsync, which sends the data to the registration endpoint. Its result goes back as
 * SUCCESS or FAILURE messages to loginHandler. On success the handler saves the user to default
 * SharedPreferences, starts InsertGCMAsync to send the GCM id with the returned user id, and opens
 * MenuActivity. The fields response, responseStatus, success and pDialog are shared by both tasks
 * and the handler.
 */
package com.lorvovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvovel.json.RestJsonClient;
import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationForm extends Activity 
{
	private final int NO_WIFI=123;
	/**
	 * SUCCESS and FAILURE are the Message.what codes that loginHandler branches on.
	 */
	private final int SUCCESS=987;
	public final int FAILURE = 123;
	private final int EMAIL_ALREADY_EXISTS = 200;
	public  ProgressDialog pDialog;
	EditText docter_nameET;
	EditText mobileET;
	/**
	 * Written by whichever task last finished its background request, and read in that task's
	 * onPostExecute instead of the task's own result.
	 */
	public JSONObject response ;
	/**
	 * Set true on every submit click and read in both tasks' doInBackground; a false value skips
	 * the request.
	 */
	public boolean success;
	String doctorname;
	String speciality;
	String state;
	String mobile_number;
	String responseStatus;
	Spinner speciality_sp,state_sp;
	String spinner_entry,specialityoneditiext;
	ArrayAdapter<String> adapter;
	ImageView submit;
	TextView tems_condition;
	ImageView checkBox1;
	int id;
	TextView header_reg_form;
	Spinner spinnerspecialist;
	public static final String KEY_ID = "ID";
	
	/**
	 * Same key string as SplashActivity uses to choose between this form and MenuActivity on
	 * launch.
	 */
	public static final String KEY_APP_IS_INITIALIZED = "APP_INITIALIZED";
	public static final String KEY_USERNAME = "USERNAME";
	public static final String KEY_MOBILE = "MOBILE";
	/**
	 * Static, so the id taken from the registration response is still set when InsertGCMAsync and
	 * the handler read it.
	 */
	public static String USER_ID;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_form);
		docter_nameET=(EditText)findViewById(R.id.doctor_name);
		mobileET=(EditText)findViewById(R.id.mobilenumnber);
		speciality_sp=(Spinner)findViewById(R.id.speciality_etx);
		state_sp=(Spinner)findViewById(R.id.state_etx);
		initialize();
		mobileET.setText("+91");
		// Moves the cursor after the prefilled "+91" so typed digits follow the prefix.
		Selection.setSelection(mobileET.getText(), mobileET.getText().length());
		
		// Keep the country code prefix in the mobile number field
		mobileET.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			public void afterTextChanged(Editable s) {
				 // Only checks that "+91" appears somewhere in the text, so deleting any character
				 // of the prefix resets the field to just "+91".
				 if(!s.toString().contains("+91")){
					 mobileET.setText(  "+91");
					Selection.setSelection(	 mobileET.getText(), mobileET.getText().length());
					
                   }
				
			}
		});
		
		// These first values are replaced on submit by entries looked up from the string arrays.
		speciality = speciality_sp.getSelectedItem().toString();
		state = state_sp.getSelectedItem().toString();
		SpannableString content = new SpannableString(" terms & conditions");
		// Starts at index 1, so the leading space stays plain and only "terms & conditions" is
		// underlined.
		content.setSpan(new UnderlineSpan(), 1, content.length(), 0);
		tems_condition.setText(content);
		
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);

		// Make sure the manifest permissions was properly set 
		GCMRegistrar.checkManifest(this);

		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				CommonUtilities.DISPLAY_MESSAGE_ACTION));

		// Get GCM registration id
		CommonUtilities.regId = GCMRegistrar.getRegistrationId(this);
		System.out.println("the device id "+CommonUtilities.regId);
		// Check if regid already presents
		if (CommonUtilities.regId.equals(""))
		{
			GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
			System.out.println("reg id in registring"+CommonUtilities.regId);    	   
		}
		
		 tems_condition.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					Intent intentopeenr=new Intent(RegistrationForm.this,AboutApp.class);
					startActivity(intentopeenr);
				}
				
			});
		
		checkBox1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// The tag holds the current drawable id and acts as the checked state; source_one
				// means accepted. initialize must set it first, or this cast fails.
				id=(Integer) checkBox1.getTag();
				if (id==R.drawable.source) 
				{
					checkBox1.setBackgroundResource(R.drawable.source_one);
					checkBox1.setTag(R.drawable.source_one);
				}
				else if (id==R.drawable.source_one)
				{
					checkBox1.setBackgroundResource(R.drawable.source);
					checkBox1.setTag(R.drawable.source);
				}
				
				
				
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Uses the spinner positions as indexes into these arrays, so each array must list
				// entries in the same order as its spinner.
				String[] some_array = getResources().getStringArray( R.array.Speciality_Spinner);
				String[] some_array1 = getResources().getStringArray(R.array.State);
				System.out.println("sp "+some_array[ speciality_sp.getSelectedItemPosition()]);
				System.out.println("sp1 "+some_array1[ state_sp.getSelectedItemPosition()]);
				speciality = some_array[ speciality_sp.getSelectedItemPosition()];
				state = some_array1[ state_sp.getSelectedItemPosition()];
				success = true;
				doctorname = docter_nameET.getText().toString().trim();
				mobile_number = mobileET.getText().toString().trim();
				// Drops the first character, the "+": "+919876543210" becomes "919876543210".
				mobile_number=mobile_number.substring(1);
				
				// Checks run in order: network, empty fields, terms accepted, then length. Only
				// the first failing check shows a toast.
				if (!RestJsonClient.isNetworkAvailable(RegistrationForm.this))
				{
					Toast.makeText(getBaseContext(), "No internet Connection", Toast.LENGTH_LONG).show();
				}
				else if(doctorname.trim().equals("") || mobile_number.trim().equals("")) {
					Toast.makeText(getBaseContext(), "Please enter full details", Toast.LENGTH_LONG).show();
					success = false;
				} else if (!checkBox1.getTag().equals(R.drawable.source_one)) {
					Toast.makeText(getBaseContext(), "Please accept the terms & conditions", Toast.LENGTH_LONG).show();
					success = false;
				} else 
				{
					// An untouched field leaves just "91" after the prefix is cut, length 2, which
					// lands here.
					if (mobile_number.length()<=3) 
					{
						Toast.makeText(getBaseContext(), "Please enter Vaild mobile number", Toast.LENGTH_LONG).show();
						success = false;
					}
					else 
					{
						// Parameter order matters: doInBackground reads the name at index 0 and
						// the mobile at index 1.
						new RegistrationAsync().execute(doctorname,mobile_number);
					}
					
				} 
				
				
				
				Log.i("before", "After call");
			}
		});
		
	
	}
	
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
		
	};
	
	private void initialize()
	{
		submit=(ImageView)findViewById(R.id.btnsubmit);
		tems_condition=(TextView) findViewById(R.id.termscondtion);
		// The view is an ImageButton held as an ImageView. Its tag starts as source, meaning not
		// accepted.
		checkBox1=(ImageButton)findViewById(R.id.checkboxforview);
		checkBox1.setBackgroundResource(R.drawable.source);
		checkBox1.setTag(R.drawable.source);
		spinnerspecialist = (Spinner)findViewById(R.id.speciality_etx);
		
		
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.registration_form, menu);
		return true;
	}

	public static boolean isEmailValid(String email) {
		boolean isValid = false;

		String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
		CharSequence inputStr = email;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}


	
	
	/**
	 * Sends the registration request off the main thread behind a progress dialog, then turns the
	 * server reply into a handler message.
	 */
	class 	RegistrationAsync extends AsyncTask<String, Void, JSONObject>
	{
		protected void onPreExecute() 
		{
			super.onPreExecute();
			pDialog = new ProgressDialog(RegistrationForm.this);	    
			pDialog.setMessage("Please Wait");
			pDialog.setIndeterminate(true);
			// Cannot be cancelled by the user; it is dismissed in onPostExecute or by the handler.
			pDialog.setCancelable(false);
			pDialog.show();
			
		} 
		@Override
		protected JSONObject doInBackground(String... params) 
		{
			
			if (success) 
			{
				JSONObject jsonObject=new JSONObject();
				String valuerecivedDcotorname=params[0];
				String valurecivedmobilnumber=params[1];
				try
				{
					jsonObject.put("doctor_name",valuerecivedDcotorname );
					jsonObject.put("mobile_no",valurecivedmobilnumber);
					jsonObject.put("speciality",speciality);
					jsonObject.put("state",state);

					String URL_LOGIN =  RegistrationForm.this.getResources().getString(R.string.registration_api);
					// The whole JSON text is URL-encoded with the platform default charset and
					// appended to the endpoint string from resources.
					String EncodeBody = URLEncoder.encode(jsonObject.toString()); 
					String url = URL_LOGIN+EncodeBody;

					Log.i("Urlis",""+url);
					response = RestJsonClient.connect(url);
					System.out.println("Resistration response is "+ response);
					
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}

			// Always returns null; the reply travels through the response field instead.
			return null;
		} 
		
	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		try {
			responseStatus= response.getString("response");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// RestJsonClient.nullJson is a static flag from the client. When it is set, the reply is
		// reported as a failure before the status is looked at.
		if(RestJsonClient.nullJson){
			pDialog.dismiss();
			Message msg = new Message();
			msg.what = FAILURE;
			loginHandler.sendMessage(msg);
			return;
		}
		try 
		{
			System.out.println("RESPONSE IS " +jsonObject);
			pDialog.dismiss();
            responseStatus= response.getString("response");
            Log.i("RESPONSE IS","================ " + response);
            Log.i("RESPONSE IS","================ " +jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the exact value "failure" means failure. Any other value is treated as success once
		// "userid" can be read, and as failure when it can't.
		if("failure".equals(responseStatus)){
			Log.i("TAG","====================== in side if");	
			Message msg = new Message();
			msg.what = FAILURE;
			loginHandler.sendMessage(msg);
		} else {
			
			try {
				// The dialog has already been dismissed above.
				USER_ID=response.getString("userid");
				Message msg = new Message();
				msg.what = SUCCESS;
				loginHandler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				loginHandler.sendEmptyMessage(FAILURE);
			}
		
		}
	}
	}
	
/**
 * Created in a field initializer while the activity is built on the main thread, so messages are
 * handled on that thread and it may touch views.
 */
public Handler loginHandler = new Handler() 
{
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == SUCCESS) 
		{   
			success=true;	
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(RegistrationForm.this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(KEY_APP_IS_INITIALIZED, true);
			editor.putString(KEY_USERNAME, doctorname);
			editor.putString(KEY_MOBILE, mobile_number);
			editor.putString(KEY_ID, USER_ID);
			// commit writes synchronously, so the initialized flag and user data are stored before
			// InsertGCMAsync starts and before the menu opens.
			editor.commit();
			new InsertGCMAsync().execute();
			pDialog.dismiss();
			
			System.out.println("hi u here");
			AlertDialog alertDialog = new AlertDialog.Builder(RegistrationForm.this).create(); 
			alertDialog.setTitle(" Login Success");
			alertDialog.setIcon(R.drawable.icons);
			

			alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which)
				{  
					// CLEAR_TOP with finish() leaves the registration form off the back stack once
					// the user taps OK.
					Intent menuIntent = new Intent(RegistrationForm.this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(menuIntent);
					finish();
				}  
			
			
			});
			alertDialog.show();
			
		}
		 else if (msg.what == FAILURE) {
				Log.i("TAG","===================== FAILURE 1");
			pDialog.dismiss();
			System.out.println("hi u here");
			AlertDialog alertDialog = new AlertDialog.Builder(RegistrationForm.this).create(); 
			alertDialog.setTitle(" Login Failed");
			
			// Replaces the previous title, so this text is the one shown.
			alertDialog.setTitle(" Mobile number does  not exist ");
			alertDialog.setIcon(R.drawable.icons);

			alertDialog.setButton("OK", new DialogInterface.OnClickListener() { 
				public void onClick(DialogInterface dialog, int which) {
	
				}
			});

			Log.i("TAG","===================== HANDLER 2");
			alertDialog.show();
		}
	
		
	}

};

/**
 * Registered in onCreate for DISPLAY_MESSAGE_ACTION and unregistered in onDestroy. It shows each
 * pushed message as a toast.
 */
private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver()
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String newMessage = intent.getExtras().getString(
				CommonUtilities.EXTRA_MESSAGE);
		// Waking up mobile if it is sleeping
		WakeLocker.acquire(getApplicationContext());

		// Display message on the screen
		Toast.makeText(getApplicationContext(),
				"New Message: " + newMessage,
				Toast.LENGTH_LONG).show();

		// Releasing wake lock
		WakeLocker.release();
	}
};

@Override
protected void onDestroy() 
{
	// Any error from unregistering is logged, so super.onDestroy still runs.
	try
	{
		unregisterReceiver(mHandleMessageReceiver);
		GCMRegistrar.onDestroy(this);
	}
	catch (Exception e)
	{
		Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	}
	super.onDestroy();
}




@Override
	protected void onPause() {
	super.onPause();
		System.out.println("OnPause");
		// Resets the static received-message flag in GCMIntentService whenever this screen pauses.
		if (GCMIntentService.RecievedMessage) 
		{
			GCMIntentService.RecievedMessage=false;
		}
	}


/**
 * Sends the device's GCM registration id together with USER_ID to the insert endpoint after a
 * successful registration.
 */
class InsertGCMAsync extends AsyncTask<Void, Void, JSONObject>
{
	
	
	protected void onPreExecute() 
	{
		super.onPreExecute();
		
	} 
	

	@Override
	protected JSONObject doInBackground(Void... params) 
	{
		
		if (success) 
		{
			JSONObject jsonObject=new JSONObject();
			try
			{
				Log.i("USER_ID", "USER_ID  is " +USER_ID);
				jsonObject.put("gcmno",CommonUtilities.regId );
				// String concatenation turns a null USER_ID into the text "null" rather than
				// leaving the value out.
				jsonObject.put("userid","" + USER_ID);
				System.out.println("GCM " + CommonUtilities.regId);
				String URL_LOGIN = RegistrationForm.this.getResources().getString(R.string.insert_gcm_api);
				String EncodeBody = URLEncoder.encode(jsonObject.toString()); 
				String url = URL_LOGIN + EncodeBody;

				System.out.println("Login url is "+ url);
				// Overwrites the shared response field that RegistrationAsync filled earlier.
				response = RestJsonClient.connect(url);
				System.out.println("Resistration response is "+ response);
				
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(JSONObject jsonObject) {
		try {
			responseStatus= response.getString("response");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Once the user has left with OK, the screen can show no alert.
		if(RestJsonClient.nullJson && !isFinishing()){
			pDialog.dismiss();
			Message msg = new Message();
			msg.what = FAILURE;
			loginHandler.sendMessage(msg);
		}
		
	}
}
	
}
