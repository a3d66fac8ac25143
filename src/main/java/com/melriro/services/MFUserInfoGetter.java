/*
 * Fills in the hooks of BaseJSONClient for the user-info lookup. It builds the request parameters
 * from MFUserInfoParams and the URL from MFUrlStr plus "Login/". It reads the loading and failure
 * texts from string resources and parses the JSON reply into an MFUserInfoResult.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFUserInfoGetter extends BaseJSONClient<MFUserInfoParams, MFUserInfoResult>{
	private String URL;
	
	private Activity context;

	public MFUserInfoGetter(Activity context) {
		super(context);
		this.context = context;
	}
	
	@Override
	Map<String, String> collectParameters(MFUserInfoParams params) {
		Log.d("MF", "user id: "+params.getChannelUserId());
		Map<String, String> userParams = new HashMap<String, String>();
		userParams.put("channel", params.getChannel());
		userParams.put("token", params.getToken());
		// The channel user id is sent under the key "userId" and is left out entirely when null,
		// as happens with the three-argument MFUserInfoParams constructor.
		String channelUserId = params.getChannelUserId();
		if(channelUserId != null) {
			userParams.put("userId", channelUserId);
		}

		userParams.put("productCode", params.getProductCode());
		return userParams;
	}
	@Override
	String getFailedMessage() {
		Resources res = context.getResources();
		String packageName = context.getPackageName();
		// The resource is found by name at run time; getIdentifier returns 0 for a missing name,
		// and getString then throws Resources.NotFoundException.
		int id = res.getIdentifier("mf_login_info_get_failed_str", "string", packageName);
		
		String message = res.getString(id);
		return message;
	}
	@Override
	String getLoadingMessage() {
		Resources res = context.getResources();
		String packageName = context.getPackageName();
		int id = res.getIdentifier("mf_login_info_getting_str", "string", packageName);
		
		String message = res.getString(id);
		return message;
	}


	




	@Override
	MFUserInfoResult getResult(JSONObject jsonObj) {
		MFUserInfoResult returnValue = null;
		try {
			
			// channelUserId is required: if it is absent, getString throws and the method returns
			// null. token and userId are optional.
			String channelUserId = jsonObj.getString("channelUserId");
			String token = null;
			if(jsonObj.has("token")) {
				token = jsonObj.getString("token");
			}
			
			returnValue = new MFUserInfoResult(channelUserId, token);
			if(jsonObj.has("userId")) {
				returnValue.setUserId(jsonObj.getString("userId"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			returnValue = null;
		}
		
		return returnValue;
	}
	@Override
	String getUrl() {
		// Appends without adding a slash, so the configured base must end in one. Example: a base
		// ending "/api/" gives ".../api/Login/".
		URL = MFUrlStr.getCallBackUrlStr(context) + "Login/";
		return URL;
	}
}
