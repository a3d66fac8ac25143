/*
 * Sends the same channel, token and product code as MFLoginInfoGetter to the same Login/ URL, but
 * through BaseHttpClient. It returns the raw response body as a UTF-8 string instead of parsed
 * JSON. Its messages are fixed English text, not resources.
 */
package com.melriro.services;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MFLoginInfoReceiver extends BaseHttpClient<String, String, String> {

	private Activity context;
	private String URL;
	public MFLoginInfoReceiver(Activity context){
		super(context);
		this.context = context;
	}
	@Override
	Map<String, String> collectParameters(String data) {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("channel",MFUtils.getChannel(context));
		params.put("token",data);
		params.put("productCode",MFUtils.getProductCode(context));
		return params;
	}
	@Override
	String getFailedMessage() {
		return "Info Receiver Fail!";
	}
	@Override
	String getLoadingMessage() {
		return "Info Receiver Check!";
	}
	/**
	 * Passes the decoded body on unchanged, so the caller parses it.
	 */
	@Override
	String getResult(String data) {
		return data;
	}
	@Override
	String getUrl() {
		URL = MFUrlStr.getCallBackUrlStr(context)+"Login/";
		return URL;
	}
	@Override
	String parseResponse(byte[] data) {
		try {
			// "utf8" is a Java alias for UTF-8; the catch returns null only if that charset is
			// unsupported.
			return new String(data, "utf8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
