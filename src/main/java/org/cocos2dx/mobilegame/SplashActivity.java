/*
 * White-background splash screen whose enterGame starts the mobilegame activity and then closes
 * itself.
 */
package org.cocos2dx.mobilegame;

import android.content.Intent;
import android.graphics.Color;

import com.melriro.services.MFScreenSplashActivity;

public  class SplashActivity extends MFScreenSplashActivity {
	
	@Override
	public int fillBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void enterGame() {
		startActivity(new Intent(this,mobilegame.class));
		finish();
	}
}
