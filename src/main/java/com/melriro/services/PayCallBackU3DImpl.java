/*
 * Sends payment results to Unity through MFU3DCommandExecuter, each in a one-entry map.
 */
package com.melriro.services;

import java.util.HashMap;
import java.util.Map;

public class PayCallBackU3DImpl implements PayCallBack {

	private MFU3DCommandExecuter executer;

	public PayCallBackU3DImpl(MFU3DCommandExecuter executer) {
		this.executer = executer;
	}

	/**
	 * Each result is sent to the Unity method of the same name.
	 */
	@Override
	public void onSuccess(String successInfo) {
		Map<String, String> params = new HashMap<String, String>();
		// The key matches the parameter name: successInfo here, failInfo in onFail.
		params.put("successInfo", successInfo);
		executer.excute("onSuccess", params);
	}

	@Override
	public void onFail(String failInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("failInfo", failInfo);
		executer.excute("onFail", params);
	}

}
