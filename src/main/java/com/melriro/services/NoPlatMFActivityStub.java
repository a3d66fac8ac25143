/*
 * Implements the activity stub with empty lifecycle and result callbacks. Only onCreate acts: it
 * logs the current screen orientation and records it in the shared flag MFUtils.isLandscape.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class NoPlatMFActivityStub implements MFActivityStub {

	@Override
	public void applicationInit(Activity activity) {
	};

	@Override
	public void applicationDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

	}

	public void onResume(Activity activity) {

	}

	public void onPause(Activity activity) {

	}

	public void onNewIntent(Intent intent) {

	}

	public void onRestart(Activity activity) {

	}

	public void onStop(Activity activity) {

	}

	public void onDestroy(Activity activity) {

	}

	@Override
	public void onCreate(Activity activity) {
		Log.i("MELRIRO", "doOncreate,orientation="
				+ activity.getResources().getConfiguration().orientation);
		// Only the landscape and portrait values change the flag. Any other orientation value
		// leaves MFUtils.isLandscape as it was.
		if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("MELRIRO", "ORIENTATION_LANDSCAPE");
			MFUtils.isLandscape = true;
		}
		if (activity.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			MFUtils.isLandscape = false;
			Log.i("MELRIRO", "ORIENTATION_PORTRAIT");
		}

	}

}
