package com.melriro.services;

import java.util.HashMap;
import java.util.Map;

public class PayCallBackU3DImpl implements PayCallBack {

	private MFU3DCommandExecuter executer;

	public PayCallBackU3DImpl(MFU3DCommandExecuter executer) {
		this.executer = executer;
	}

	/**
	 * The params map is built but never sent, so the executer is not told of the result.
	 */
	@Override
	public void onSuccess(String successInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("successInfo", successInfo);
	}

	@Override
	public void onFail(String FailInfo) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("failInfo", FailInfo);
	}

}
