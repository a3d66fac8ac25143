package com.melriro.services;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the caller for the U3D callback implementations and hands their results to it.
 */
public class MFU3DCommandExecuter {
	
	private MFU3DCaller caller;
	public MFU3DCommandExecuter(MFU3DCaller caller){
		this.caller=caller;
	}

	/**
	 * Calls the named Unity method with the parameters as JSON text.
	 */
	public void excute(String methodName, Map<String, String> params) {
		caller.callU3DMethod(methodName, new JSONObject(params).toString());
	}
}