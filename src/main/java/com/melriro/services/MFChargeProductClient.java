/*
 * Fetches a product's charge points through the inherited HTTP client. It supplies the request
 * parameters, URL and the loading and failure texts. It then turns the response bytes into a
 * JSONArray and that array into ChargeProductItem objects.
 */
package com.melriro.services;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFChargeProductClient extends BaseHttpClient<ChargeProductReceiveParams, List<ChargeProductItem>,JSONArray>{

	private Context context;
	private String url;
	
	public MFChargeProductClient(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	Map<String, String> collectParameters(ChargeProductReceiveParams params) {
		// The three keys match the fields of ChargeProductReceiveParams; a null field is stored as
		// a null value.
		Map<String,String> keyValues = new HashMap<String, String>();
		keyValues.put("channel", params.getChannel());
		keyValues.put("productCode", params.getProductCode());
		keyValues.put("category", params.getCategory());
		return keyValues;
	}

	@Override
	String getFailedMessage() {
		Resources resource = context.getResources();
		String packageName = context.getPackageName();
		// The string is looked up by name at runtime, so a missing resource gives id 0, and
		// getString then throws Resources.NotFoundException.
		int failedStringId = resource.getIdentifier("mf_receive_chargePoint_failed_str", "string", packageName);
		String failedText = resource.getString(failedStringId);
		return failedText;
	}

	@Override
	String getLoadingMessage() {
		Resources resource = context.getResources();
		String packageName = context.getPackageName();
		int loadingStringId = resource.getIdentifier("mf_receive_chargePoint_list_str", "string", packageName);
		String loadingText = resource.getString(loadingStringId);
		return loadingText;
	}

	@Override
	List<ChargeProductItem> getResult(JSONArray response) {
		List<ChargeProductItem> chargePointList = new ArrayList<ChargeProductItem>();
		try{  
		    for(int i=0;i<response.length();i++){              
		        // Each array element must be a string holding a JSON object; a nested object
		        // instead of a string makes the cast throw ClassCastException, which the
		        // JSONException handler does not catch.
		        JSONObject chargePoint = new JSONObject((String)response.get(i));  
		        Log.i("chargePoint",chargePoint.toString());
		        String chargeName = chargePoint.getString("chargeName");
		        String chargePointID = chargePoint.getString("chargePointID");
		        // Removing the name and id leaves only the remaining fields in the object handed
		        // to ChargeProductItem.
		        chargePoint.remove("chargeName");
		        chargePoint.remove("chargePointID");
		        Log.i("chargePoint",chargePoint.toString());
		        ChargeProductItem chargeProductItem = new ChargeProductItem(chargeName,chargePointID,chargePoint);
		        chargePointList.add(chargeProductItem);
		    }
		}catch(JSONException e){  
			e.printStackTrace();
			Log.e("JSONException", "JSONException");
			// One malformed element discards the whole list, so the result is null rather than a
			// partial list.
			return null;
		}
		return chargePointList;
		
	}

	@Override
	String getUrl() {
		// Re-read from config on every call and cached in the field.
		this.url = MFUrlStr.getCallBackUrlStr(context);
		return this.url;
	}

	@Override
	JSONArray parseResponse(byte[] responseBody) {
		JSONArray response = null;
		try {
			// Invalid UTF-8 and invalid JSON both return null instead of throwing.
			response = new JSONArray(new String(responseBody,"UTF-8"));
			Log.i("xmchargepointclient parse : ", response.toString());
		} catch (UnsupportedEncodingException e) {
			return response;
		} catch (JSONException e) {
			return response;
		}
		return response;
	}
	




}
