/*
 * Supplies BaseJSONClient with what it needs to check a user's login. It sends the user's channel
 * ID, token and channel user ID to the callback URL, and builds a new MFUserInfo from the JSON
 * reply. collectParameters saves the input user and getResult reads it back, so both must run on
 * the same instance in that order.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MFLoginChecker  extends BaseJSONClient<MFUserInfo, MFUserInfo>{

	private Activity context;
	private String URL;
	
	private MFUserInfo user;
	
	public MFLoginChecker(Activity context){
		super(context);
		this.context = context;
	}
	
	@Override
	Map<String, String> collectParameters(MFUserInfo user) {
		// Saved so that getResult can copy the channel ID, token and username into the result.
		this.user = user;
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("channelId",user.getChannelID());
		params.put("token",user.getToken());
		params.put("userId",user.getChannelUserId());
		return params;
	}

	@Override
	String getFailedMessage() {
		// The string is looked up by name. getIdentifier returns 0 when the resource is missing,
		// and getString then throws Resources.NotFoundException.
		Resources resources = context.getResources();
		 String mPackageName = context.getPackageName();
         int mf_errorMsgId = resources.getIdentifier("mf_login_failed_str", "string",mPackageName);         
	     String mf_errorMsgStr = resources.getString(mf_errorMsgId);
	     return mf_errorMsgStr;
	}

	@Override
	String getLoadingMessage() {
		Resources resources = context.getResources();
		 String mPackageName = context.getPackageName();
         int mf_loadingMsgId = resources.getIdentifier("mf_login_loading_str", "string", mPackageName);         
	     String mf_loadingMsgStr = resources.getString(mf_loadingMsgId);
	     return mf_loadingMsgStr;
	}

	@Override
	MFUserInfo getResult(JSONObject result) {
		try{
			// Only channelUserId comes from the reply; the product code comes from config. A
			// missing key makes the result null rather than throwing.
			String channelUserId = result.getString("channelUserId");
			return new MFUserInfo(channelUserId,user.getChannelID(),user.getToken(), user.getUsername(), MFUtils.getProductCode(context));
		}catch(JSONException e){
			return null;
		}
	}

	@Override
	String getUrl() {
		// Recomputed on every call; the URL field only keeps the latest value.
		URL = MFUrlStr.getCallBackUrlStr(context);
		return URL;
	}
	
	

}
