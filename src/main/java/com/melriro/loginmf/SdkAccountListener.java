/*
 * Callback pair that returns either an authorization code or an integer error code.
 */
package com.melriro.loginmf;

public interface SdkAccountListener {
	public void onGotAuthorizationCode(String authorizationCode);
	
	public void onGotError(int errCode);
}
