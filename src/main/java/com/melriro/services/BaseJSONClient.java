/*
 * Specializes BaseHttpClient to JSON responses: the body is decoded as UTF-8 and parsed into a
 * JSONObject.
 */
package com.melriro.services;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJSONClient<ParamT, ResultT> extends BaseHttpClient<ParamT, ResultT, JSONObject> {
	private static final String ENCODING = "utf-8";
	
	public BaseJSONClient(Context context) {
		super(context);
	}

	@Override
	JSONObject parseResponse(byte[] response) {
		JSONObject jsonObject = null;
		try {
			String responseStr = new String(response, ENCODING);
			Log.i("basejsonclient parse : " , responseStr);
			jsonObject = new JSONObject(responseStr);			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
