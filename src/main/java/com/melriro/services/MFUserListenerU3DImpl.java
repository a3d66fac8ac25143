/*
 * Turns user-manager callbacks into Unity calls. Each callback builds a string map with the custom
 * parameters' toString under "param" and hands it to the executer, which sends it as JSON to the
 * Unity method of the same name.
 */
package com.melriro.services;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MFUserListenerU3DImpl implements MFUserListenerStub {
	private MFU3DCommandExecuter executer;

	public MFUserListenerU3DImpl(MFU3DCommandExecuter executer) {
		this.executer = executer;
	}

	/**
	 * Sends the user to Unity's onLoginSuccess. A null customParams throws.
	 */
	@Override
	public void onLoginSuccess(MFUserInfo user, Object customParams) {
		Log.d("MFU3D", " MFUserListenerU3Dimpl on login success");
		Map<String, String> userInfo = new HashMap<String, String>();
		userInfo.put("param", customParams.toString());
		userInfo.put("channelUserId", user.getChannelUserId());
		userInfo.put("channelId", user.getChannelID());
		userInfo.put("token", user.getToken());
		// This value is null when setUserId was never called.
		userInfo.put("userId", user.getUserId());
		userInfo.put("productCode", user.getProdcutCode());
		executer.excute("onLoginSuccess", userInfo);
	}

	@Override
	public void onLoginFailed(String errMsg, Object customParams) {
		Map<String, String> userInfo = new HashMap<String, String>();
		userInfo.put("param", customParams.toString());
		userInfo.put("reason", errMsg);
		executer.excute("onLoginFailed", userInfo);
	}

	@Override
	public void onLogout(Object customParams) {
		Map<String, String> logoutResult = new HashMap<String, String>();
		logoutResult.put("param", customParams.toString());
		executer.excute("onLogout", logoutResult);
	}

}
