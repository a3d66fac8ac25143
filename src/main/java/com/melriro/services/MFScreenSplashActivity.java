/*
 * Base class for a full-screen splash activity. onCreate hides the title bar, reads the screen's
 * pixel size and the sorted names of the assets under mf_splash_images, then shows a
 * ScreenSplashView built from them. Subclasses supply the background colour and enterGame.
 */
package com.melriro.services;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Arrays;

public abstract class MFScreenSplashActivity extends Activity {
	public static MFScreenSplashActivity instence;
	
	ScreenSplashView ssv;
	float d_width;
	float d_height;
	String[] imagesNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this step runs first.
		setFullScreen();
		init();
		instence = this;
		ssv = new ScreenSplashView(this, d_width, d_height, imagesNames);
		ssv.setBackgroundColor(fillBackgroundColor());
		
		setContentView(ssv);
	}
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		d_width = dm.widthPixels;
		d_height = dm.heightPixels;
		// Stays empty if listing fails, so the view always receives an array.
		imagesNames = new String[0];
		try {
			imagesNames = this.getAssets().list("mf_splash_images");
			// The sort is by string, so "10.png" comes before "2.png".
			Arrays.sort(imagesNames);
		} catch (IOException e) {
			e.printStackTrace();

		}
	}
	private void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	public abstract int fillBackgroundColor();
	public abstract void enterGame();
}
