/*
 * Accepts extension data and discards it, doing nothing with it.
 */
package com.melriro.services;

import android.app.Activity;

public class MFNoPlatExtDataListener implements MFExtDataListenerStub {
	@Override
	public void setExtData(Activity activity, String extData) {
	}
}
