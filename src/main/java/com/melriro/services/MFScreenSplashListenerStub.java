/*
 * Callback with a single hook, onFinish, for the end of the splash.
 */
package com.melriro.services;

public interface MFScreenSplashListenerStub {
	public void onFinish();
}
