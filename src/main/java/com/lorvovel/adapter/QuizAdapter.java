/*
 * Builds one quiz page per question map, showing the question, four option rows and four radio
 * buttons, and records each answer in static arrays indexed by page position. Tapping a row or
 * checking its radio button sets chosenOption to 1 to 4. It also sets resultArray to whether that
 * choice matches correct_answer, which holds "0" to "3". The checked listeners also add the result
 * to the static RESULT total. Because this state is static, a page the pager destroys and rebuilds
 * shows its earlier choice, and building a new adapter replaces both arrays but keeps RESULT.
 */
package com.lorvovel.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvovel.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizAdapter extends PagerAdapter {

	Context context;
	Activity activity;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;

	JSONObject response;
	public JSONObject jsonobject;
	JSONArray jsonarray;
	Boolean success;

	public static String responseStatus;

	public ProgressDialog pDialog;
	public static String QUANTITY;
	public String s;
	public SharedPreferences prefs;
	public static String comment_data;
	private String news_id;
	public String response_string;
	/**
	 * Shared by every instance; only the checked listeners change it, and neither the constructor
	 * nor destroyItem resets it.
	 */
	public static int RESULT = 0;
	private final int SUCCESS = 987;
	private final int FAILURE = 123;

	boolean memCache = false;
	boolean fileCache = true;
	/**
	 * resultArray[i] is 1 when the option last tapped for question i matches correct_answer, and 0
	 * otherwise. chosenOption[i] holds the chosen option as 1 to 4, or 0 when none is chosen.
	 */
	public static int[] resultArray;
	/**
	 * Both arrays are static, so the adapter built last decides their length for every reader.
	 */
	public static int[] chosenOption;
	public  int POSITION;
	public int abc=0;

	public QuizAdapter(Context baseContext, ArrayList<HashMap<String, String>> data,
			Activity activity) {
		this.context = baseContext;
		this.data = data;
		this.activity = activity;
		// Lengths match data.size() at construction, so pages must stay within that count; a list
		// that grows afterwards gives positions past the end of these arrays.
		resultArray = new int[data.size()];
		chosenOption = new int[data.size()];

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by their root view, so item_quiz must have a RelativeLayout root or this
		// cast throws ClassCastException.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		TextView question_textviewew;
		final TextView option_textview1;
		TextView option_textview2;
		TextView option_textview3;
		TextView option_textview4;
		final RadioButton radierquestionone;
		final RadioButton radierquestiontwo;
		 final RadioButton radierquestionthree;
		final RadioButton radierquestionfour;
		final LinearLayout option1_LL; LinearLayout option2_LL; LinearLayout option3_LL; LinearLayout option4_LL;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Not attached here; the view is added to the pager at index 0 just before returning.
		View itemView = inflater.inflate(R.layout.item_quiz, container, false);

		question_textviewew = (TextView) itemView.findViewById(R.id.question_textviewew);
		option_textview1 = (TextView) itemView.findViewById(R.id.option_textview1);
		option_textview2 = (TextView) itemView.findViewById(R.id.option_textview2);
		option_textview3 = (TextView) itemView.findViewById(R.id.option_textview3);
		option_textview4 = (TextView) itemView.findViewById(R.id.option_textview4);
		
		radierquestionone = (RadioButton) itemView.findViewById(R.id.option_radio1);
		radierquestiontwo = (RadioButton) itemView.findViewById(R.id.option_radio2);
		radierquestionthree = (RadioButton) itemView.findViewById(R.id.option_radio3);
		radierquestionfour = (RadioButton) itemView.findViewById(R.id.option_radio4);
		
		option1_LL = (LinearLayout) itemView.findViewById(R.id.optionLL1);
		option2_LL = (LinearLayout) itemView.findViewById(R.id.optionLL2);
		option3_LL = (LinearLayout) itemView.findViewById(R.id.optionLL3);	
		option4_LL = (LinearLayout) itemView.findViewById(R.id.optionLL4);
		
		question_textviewew.setText(data.get(position).get("question"));
		// Keys option0 to option3 feed the rows in order, using the same 0-based numbering as
		// correct_answer.
		option_textview1.setText(data.get(position).get("option0"));
		option_textview2.setText(data.get(position).get("option1"));
		option_textview3.setText(data.get(position).get("option2"));
		option_textview4.setText(data.get(position).get("option3"));
		
		// Restores the saved choice before any checked listener is attached, so these calls
		// neither rescore nor touch RESULT; with 0 the buttons keep their state from the layout.
		if (chosenOption[position]==1) {
			radierquestionone.setChecked(true);
			radierquestiontwo.setChecked(false);
			radierquestionthree.setChecked(false);
			radierquestionfour.setChecked(false);
		} else if (chosenOption[position]==2) {
			radierquestionone.setChecked(false);
			radierquestiontwo.setChecked(true);
			radierquestionthree.setChecked(false);
			radierquestionfour.setChecked(false);

		} else if (chosenOption[position]==3) {
			radierquestionone.setChecked(false);
			radierquestiontwo.setChecked(false);
			radierquestionthree.setChecked(true);
			radierquestionfour.setChecked(false);

		}else if (chosenOption[position]==4) {
			radierquestionone.setChecked(false);
			radierquestiontwo.setChecked(false);
			radierquestionthree.setChecked(false);
			radierquestionfour.setChecked(true);

		}
		
		// Example: if correct_answer is "0", tapping this row sets resultArray to 1 and
		// chosenOption to 1; if it is "2", resultArray becomes 0.
		option1_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Prints the expected answer index to standard output on each tap.
				System.out.println("pos "
						+ data.get(position).get("correct_answer"));
				// A map without correct_answer makes this throw NullPointerException, and the same
				// holds in every handler below.
				if (data.get(position).get("correct_answer")
						.equals("0")) {

					resultArray[position] = 1;
				}else
				{
					resultArray[position] = 0;
				}
				chosenOption[position] =1;
				// Checking a button here also fires its checked listener below, which marks the
				// same choice again and updates RESULT.
				radierquestionone.setChecked(true);
				radierquestiontwo.setChecked(false);
				radierquestionthree.setChecked(false);
				radierquestionfour.setChecked(false);
			}
		});
		
		
		
		// Rows two to four follow the first row's pattern: row n compares correct_answer with n
		// minus 1 and stores n.
		option2_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				System.out.println("pos "
						+ data.get(position).get("correct_answer"));
				if (data.get(position).get("correct_answer")
						.equals("1")) {

					resultArray[position] = 1;
				}else
				{
					resultArray[position] = 0;
				}
				chosenOption[position] = 2;
				// Unchecking the other buttons fires their listeners with false, which they
				// ignore.
				radierquestionone.setChecked(false);
				radierquestiontwo.setChecked(true);
				radierquestionthree.setChecked(false);
				radierquestionfour.setChecked(false);

			}
		});
		
		option3_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				System.out.println("pos "
						+ data.get(position).get("correct_answer"));
				if (data.get(position).get("correct_answer")
						.equals("2")) {

					resultArray[position] = 1;
				}else
				{
					resultArray[position] = 0;
				}
				chosenOption[position] = 3;
				radierquestionone.setChecked(false);
				radierquestiontwo.setChecked(false);
				radierquestionthree.setChecked(true);
				radierquestionfour.setChecked(false);
			}
		});
		
		option4_LL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				System.out.println("pos "
						+ data.get(position).get("correct_answer"));

				if (data.get(position).get("correct_answer")
						.equals("3")) {

					resultArray[position] = 1;
				}else
				{
					resultArray[position] = 0;
				}
				chosenOption[position] = 4;
				radierquestionone.setChecked(false);
				radierquestiontwo.setChecked(false);
				radierquestionthree.setChecked(false);
				radierquestionfour.setChecked(true);
			}
		});
		
		// These listeners mark the choice as the row taps do, so a choice counts the same whichever
		// was tapped. They act only when a button becomes checked. Each matching check adds one to
		// RESULT, and nothing subtracts.
		radierquestionone
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						// Only a real change reaches here, because CompoundButton notifies only
						// when its state flips, so re-tapping the already checked choice adds
						// nothing. Example with correct_answer "0": tap row one (RESULT +1), then
						// row two (+0), then row one again (+1), leaving RESULT at 2 for this
						// question.
						if (arg1) {
					
							resultArray[position] = data.get(position).get("correct_answer")
									.equals("0") ? 1 : 0;
							RESULT = RESULT + resultArray[position];

							chosenOption[position] = 1;
							// Clearing the other three keeps a single button checked, whether the
							// check came from a row tap or a direct tap on the button.
							radierquestiontwo.setChecked(false);
							radierquestionthree.setChecked(false);
							radierquestionfour.setChecked(false);
						}

					}
				});
		
		radierquestiontwo
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1) {
					
							// Buttons two to four repeat the first listener, each comparing
							// correct_answer with its own number minus one.
							resultArray[position] = data.get(position).get("correct_answer")
									.equals("1") ? 1 : 0;
							RESULT = RESULT + resultArray[position];
							chosenOption[position] = 2;
							radierquestionone.setChecked(false);
							radierquestionthree.setChecked(false);
							radierquestionfour.setChecked(false);
						}

					}
				});
		
		radierquestionthree
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1) {
					
							resultArray[position] = data.get(position).get("correct_answer")
									.equals("2") ? 1 : 0;
							RESULT = RESULT + resultArray[position];
							chosenOption[position] = 3;
							radierquestiontwo.setChecked(false);
							radierquestionone.setChecked(false);
							radierquestionfour.setChecked(false);
						}

					}
				});
		
		radierquestionfour
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						if (arg1) {
					
							resultArray[position] = data.get(position).get("correct_answer")
									.equals("3") ? 1 : 0;
							RESULT = RESULT + resultArray[position];
							chosenOption[position] = 4;
							radierquestiontwo.setChecked(false);
							radierquestionthree.setChecked(false);
							radierquestionone.setChecked(false);
						}

					}
				});
		

		((ViewPager) container).addView(itemView, 0);

		// The returned view is the object the pager later passes to isViewFromObject and
		// destroyItem.
		return itemView;
	}

	/**
	 * Only the view is dropped; the answer stays in the static arrays, so instantiateItem restores
	 * it when the page returns.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
