/*
 * Accepts payment results and ignores both success and failure.
 */
package com.melriro.services;

public class PayCallBackNativeImpl implements PayCallBack {

	@Override
	public void onSuccess(String successInfo) {
		
	}

	@Override
	public void onFail(String failInfo) {	
	}

}
