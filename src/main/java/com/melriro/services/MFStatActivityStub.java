/*
 * Default lifecycle handler whose hooks all do nothing except onCreate, which records the
 * activity's orientation in MFUtils.isLandscape. Subclasses override only the hooks they need.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 
 * 默认Activity方法处理，继承则可以不用实现全部Activity方法
 */
public class MFStatActivityStub implements MFActivityStub {

	@Override
	public void applicationInit(Activity activity) {
	}


	@Override
	public void applicationDestroy(Activity activity) {
	}


	@Override
	public void onCreate(Activity activity) {
		Configuration conf = activity.getResources().getConfiguration();
		// Only landscape and portrait change the flag; any other orientation value keeps the
		// previous setting.
		if (conf.orientation==Configuration.ORIENTATION_LANDSCAPE) {
			MFUtils.isLandscape = true;
		}
		if (conf.orientation==Configuration.ORIENTATION_PORTRAIT) {
			MFUtils.isLandscape = false;
		}
	}

	@Override
	public void onStop(Activity activity) {
	}
	
	@Override
	public void onDestroy(Activity activity) {
	}
	
	
	@Override
	public void onPause(Activity activity) {
	}

	
	@Override
	public void onResume(Activity activity) {
	}
	
	@Override
	public void onRestart(Activity activity) {
	}

	
	@Override
	public void onNewIntent(Intent intent) {
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

}
