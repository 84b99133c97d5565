/*
 * Holds the title, date and description of one news entry, copied from its JSON object.
 */
package com.lorvovel.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a news list's "adsData" array.
 */
public class ClinicalNewsModel {

	public String news_title, date, news_discription;

	/**
	 * getString throws when a key is missing, so one incomplete entry fails the whole constructor.
	 */
	public ClinicalNewsModel(JSONObject entry) throws JSONException {
		news_title = entry.getString("title");
		date = entry.getString("date");
		news_discription = entry.getString("description");
	}
}
