/*
 * Callbacks for login success, login failure and logout, each passing back the caller's custom
 * parameters.
 */
package com.melriro.services;

public interface MFUserListenerStub {
	public void onLoginSuccess(MFUserInfo user, Object customParams);
	public void onLoginFailed(String reason, Object customParams);
	public void onLogout(Object customParams);
	
}
