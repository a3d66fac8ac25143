/* Stand-in for the maker's SDK, which cannot be had here: it only logs that it was set up. */
package com.morefun.sdk;

import android.app.Activity;
import android.util.Log;

public class MorefunSdkManager {
	private static MorefunSdkManager instance;

	public static MorefunSdkManager GetInstance() {
		if (instance == null) {
			instance = new MorefunSdkManager();
		}
		return instance;
	}

	public void Init(Activity activity) {
		Log.i("MorefunSdkManager", "Init " + activity);
	}
}
