/*
 * Callbacks MFWrapperActivity forwards through an executer: creation with the command, and each
 * activity result.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Intent;

public interface MFWrapperActivityListenerStub {
	public void onCreate(Activity activity, String command);
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);
}
