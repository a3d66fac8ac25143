/*
 * Performs login and logout through the UC SDK helper. doLogin registers this manager and the
 * custom parameters with MFUtils before starting the SDK login. logout notifies the listener
 * first, then logs out of the SDK.
 */
package com.melriro.services;

import android.app.Activity;

public class MFUserManagerStubImpl extends BaseMFUserManager{


	@Override
	protected void doLogin(Activity context, String channel, Object customParams) {
		MFUtils.setMFUserListener(this);
		MFUtils.setCustomParams(customParams);
		UCUtil.ucSdkLogin(context);
	}

	@Override
	public void logout(Activity context, String channel, Object customParams) {
		getUserListener().onLogout(customParams);
		UCUtil.ucSdkLogout();
	}

}
