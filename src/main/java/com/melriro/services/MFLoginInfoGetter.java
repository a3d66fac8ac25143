/*
 * Supplies BaseJSONClient with what it needs to exchange a login token for user info. The channel,
 * token and product code go to the callback URL with "Login/" appended, and the JSON reply becomes
 * an MFUserInfo. The token saved by collectParameters goes into that result, so both must run on
 * the same instance in that order.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFLoginInfoGetter extends BaseJSONClient<String, MFUserInfo> {

	private Activity context;
	private String URL;
	
	private String token;

	public MFLoginInfoGetter(Activity context) {
		super(context);
		this.context = context;
	}

	@Override
	Map<String, String> collectParameters(String loginParams) {

		// Kept for getResult, which puts it into the returned MFUserInfo.
		token = loginParams;
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("channel",MFUtils.getChannel(context));
		params.put("token",loginParams);
		params.put("productCode",MFUtils.getProductCode(context));
		return params;
	}

	@Override
	String getFailedMessage() {
		Resources resources = context.getResources();
		 String mPackageName = context.getPackageName(); 
        int mf_errorMsgId = resources.getIdentifier("mf_login_info_get_failed_str", "string",mPackageName);         
	     String mf_errorMsgStr = resources.getString(mf_errorMsgId);
	     return mf_errorMsgStr;
	}

	@Override
	String getLoadingMessage() {
		Resources resources = context.getResources();
		 String mPackageName = context.getPackageName(); 
        int mf_loadingMsgId = resources.getIdentifier("mf_login_info_getting_str", "string",mPackageName);         
	     String mf_loadingMsgStr = resources.getString(mf_loadingMsgId);
	     return mf_loadingMsgStr;
	}

	@Override
	MFUserInfo getResult(JSONObject result) {
		try{
			// The user ID is prefixed with the channel: channel "abc" and a reply id "42" give
			// "abc_42". The username is left null.
			String channelUserId = result.getString("channelUserId");
			MFUserInfo user = new MFUserInfo(
					MFUtils.getChannel(context)+"_"+channelUserId,
					MFUtils.getChannel(context),
					token,
					null, MFUtils.getProductCode(context));
			return user;
		}catch(JSONException e){
			
		}
		// Reached only when channelUserId is missing or not readable.
		return null;
	}

	@Override
	String getUrl() {
		// Same endpoint as MFLoginInfoReceiver, built by appending "Login/" to the base callback
		// URL.
		URL = MFUrlStr.getCallBackUrlStr(context)+"Login/";
		return URL;
	}

}
