/*
 * User-manager contract: login and logout for a channel with pass-through custom parameters, plus
 * registration of the listener that receives the results.
 */
package com.melriro.services;

import android.app.Activity;

public interface MFUserManagerStub {
	


	public void login(Activity context, String channel, Object customParams);
	public void logout(Activity context, String channel, Object customParams);

	public void setUserListener(Activity activity, MFUserListenerStub userListener);
}
