/*
 * Reads a response's "data" array of questions, each with its own "answer" array. The public
 * fields are overwritten on every pass, so after construction they hold the last question's title
 * and that question's last answer. A JSON error is printed and ends parsing where it occurred.
 */
package com.lorvovel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionModel {

	
	public JSONArray recievdeJsonarray;
public JSONArray answer_recievdeJsonarray;
public String question_title_inmodel;
public String answer,answer_id,correct_answer;
public JSONObject recievedJsonobject;
	/**
	 * A null response throws NullPointerException from the first call.
	 */
	public QuestionModel(JSONObject response) {
		
		try {
			recievdeJsonarray = response.getJSONArray("data");
			for(int i = 0;i < recievdeJsonarray.length();i++)
			{
				 JSONObject singleobject = recievdeJsonarray.getJSONObject(i);
				question_title_inmodel = singleobject.getString("question");
				
				 answer_recievdeJsonarray = singleobject.getJSONArray("answer");
				
				for(int j=0;j<answer_recievdeJsonarray.length();j++)
				{
			 recievedJsonobject = answer_recievdeJsonarray.getJSONObject(j);
				 answer = recievedJsonobject.getString("answer");
				answer_id = recievedJsonobject.getString("answer_id");
				correct_answer = recievedJsonobject.getString("correct_answer");
				
				}
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
