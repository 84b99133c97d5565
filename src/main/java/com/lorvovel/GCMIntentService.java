package com.lorvovel;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import org.json.JSONObject;

/**
 * {@link IntentService} responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	@SuppressWarnings("hiding")
	private static final String TAG = "GCMIntentService";
	static Context baseContext;
	public static Boolean RecievedMessage = false;
	/**
	 * The string given to the base class is the sender ID that GCM registration is made against.
	 */
	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
		baseContext=getBaseContext();
	}

	
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		System.out.println("DEVICE IS REGISTERED :" +registrationId);
		// The registration ID is kept in a static field so that it outlives this callback.
		CommonUtilities.regId=registrationId;
		System.out.println("in gcm"+CommonUtilities.regId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		CommonUtilities.displayMessage(context, getString(R.string.app_name));
	}

	/**
	 * The message text comes from the "price" extra, and "type_id" picks which notification is
	 * built. Any received message sets RecievedMessage, and nothing here ever clears it.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		RecievedMessage = true;
			String message = intent.getExtras().getString("price");
			// Must be stored before generateNotification runs, because that method reads this
			// static field rather than taking the type as a parameter. Only one value is held at a
			// time, so the last message wins.
			messageTypeId = intent.getExtras().getString("type_id");
			System.out.println("type id is  "+   messageTypeId);
			

			CommonUtilities.displayMessage(context, message);


			generateNotification(context, message);
}
	

	@SuppressWarnings("hiding")
	public static String messageTypeId;

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		// The gcm_deleted string is formatted with the count of messages the server dropped.
		String message = getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);
		// notifies user
		generateNotification(context, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		Log.i(TAG, "Received recoverable error: " + errorId);
		CommonUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error, errorId));

		// The base class result decides whether the registration attempt is retried.
		return super.onRecoverableError(context, errorId);
	}

	JSONObject response;
	/**
	 * This field is reassigned on every generateNotification call.
	 */
	static NotificationManager notificationManager;
	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */

	@SuppressWarnings("deprecation")
	private static void generateNotification(Context context, String message) {
		long when = System.currentTimeMillis();
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("ROBIN 123");

		// The type id of the message selects the title and the activity to open
		if("1".equals(messageTypeId)){
			String title="Medical News";


			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context)
			.setAutoCancel(true)
			.setSmallIcon(R.drawable.icons1)
			.setContentTitle(""+title)
			.setContentText(""+message)
			.setTicker(""+message);
			NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
			bigText.bigText(""+message);
			bigText.setBigContentTitle("Medical News");
			mBuilder.setStyle(bigText);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(context, MedicalNewsActivity.class);
			// The "user_id" extra carries the message type id, not a user id.
			resultIntent.putExtra("user_id", messageTypeId);
			// A unique data URI and action make each intent unequal to earlier ones. Since
			// PendingIntents match on the intent and not the request code, FLAG_UPDATE_CURRENT
			// then cannot overwrite the extras of a notification already shown.
			resultIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			resultIntent.setAction("actionstring" + System.currentTimeMillis());
			/*The stack builder object will contain an artificial back stack for the
			  started Activity.
			  This ensures that navigating backward from the Activity leads out of
			  your app to the Home screen.*/
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(MedicalNewsActivity.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_UPDATE_CURRENT
							);
			mBuilder.setContentIntent(resultPendingIntent);
			
			// The cast applies before %, so a long is cut to an int that may be negative, and ids
			// fall in -9..9. For example, 1005 ms gives id 5. A later notification whose id
			// matches an earlier one replaces it, across all four types.
			int mNotificationId = (int) System.currentTimeMillis()%10;
			notificationManager.notify(mNotificationId, mBuilder.build());
			



		}
		else if("2".equals(messageTypeId)){
			String title="e-Learning cases";


			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context)
			.setAutoCancel(true)
			.setSmallIcon(R.drawable.icons1)
			.setContentTitle(""+title)
			.setContentText(""+message)
			.setTicker(""+message);
			NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
			bigText.bigText(""+message);
			bigText.setBigContentTitle(""+title);
			mBuilder.setStyle(bigText);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(context, E_Learning.class);
			resultIntent.putExtra("user_id", messageTypeId);
			resultIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			resultIntent.setAction("actionstring" + System.currentTimeMillis());
			/*The stack builder object will contain an artificial back stack for the
			  started Activity.
			  This ensures that navigating backward from the Activity leads out of
			  your app to the Home screen.*/
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(E_Learning.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_UPDATE_CURRENT
							);
			mBuilder.setContentIntent(resultPendingIntent);
			
			int mNotificationId = (int) System.currentTimeMillis()%10;
			notificationManager.notify(mNotificationId, mBuilder.build());
			



		}
		else if("3".equals(messageTypeId)){
			String title="Clinical Images ";


			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context)
			.setAutoCancel(true)
			.setSmallIcon(R.drawable.icons1)
			.setContentTitle(""+title)
			.setContentText(""+message)
			.setTicker(""+message);
			NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
			bigText.bigText(""+message);
			bigText.setBigContentTitle(""+title);
			mBuilder.setStyle(bigText);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(context, Clinical_Images.class);
			resultIntent.putExtra("user_id", messageTypeId);
			resultIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			resultIntent.setAction("actionstring" + System.currentTimeMillis());
			/*The stack builder object will contain an artificial back stack for the
			  started Activity.
			  This ensures that navigating backward from the Activity leads out of
			  your app to the Home screen.*/
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(Clinical_Images.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_UPDATE_CURRENT
							);
			mBuilder.setContentIntent(resultPendingIntent);
			
			int mNotificationId = (int) System.currentTimeMillis()%10;
			notificationManager.notify(mNotificationId, mBuilder.build());
			



		}
		else if("4".equals(messageTypeId)){
			String title="Quiz";


			NotificationCompat.Builder mBuilder =
					new NotificationCompat.Builder(context)
			.setAutoCancel(true)
			.setSmallIcon(R.drawable.icons1)
			.setContentTitle(""+title)
			.setContentText(""+message)
			.setTicker(""+message);
			NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
			bigText.bigText(""+message);
			bigText.setBigContentTitle(""+title);
			mBuilder.setStyle(bigText);
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(context, QuizActivity1.class);
			resultIntent.putExtra("user_id", messageTypeId);
			resultIntent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
			resultIntent.setAction("actionstring" + System.currentTimeMillis());
			/*The stack builder object will contain an artificial back stack for the
			  started Activity.
			  This ensures that navigating backward from the Activity leads out of
			  your app to the Home screen.*/
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(QuizActivity1.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent resultPendingIntent =
					stackBuilder.getPendingIntent(
							0,
							PendingIntent.FLAG_UPDATE_CURRENT
							);
			mBuilder.setContentIntent(resultPendingIntent);
			
			int mNotificationId = (int) System.currentTimeMillis()%10;
			notificationManager.notify(mNotificationId, mBuilder.build());
			



		}
	
	}
	

}
