/*
 * Plays one video full screen and closes the activity once playback ends. onCreate sets up a
 * borderless window, builds a VideoView for m_strURI with this activity as its completion
 * listener, and starts it; onResume repeats that setup. Each focus gain reapplies immersive flags.
 */
package org.cocos2dx.playvideo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class VedioActivity extends Activity implements OnCompletionListener{
	
	/**
	 * Public and static, so it can be reassigned before launch; both onCreate and onResume parse
	 * it anew.
	 */
	static public String m_strURI = "android.resource://org.cocos2dx.mobilegame/raw/xcm";
	private VideoView curView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
        // Window features must be requested before setContentView; a failure here lands in the
        // catch and finishes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		curView = new VideoView(this);
		setContentView(curView);
		curView.setOnCompletionListener(this);
		curView.setVideoURI(Uri.parse(m_strURI));
		curView.start();
	
		// The view's own init flag is checked only after start; false ends the activity.
		if(!curView.mbInitSuc)
			finish();
        }catch(Exception e)
        {
        	finish();
        }
		
    }
	
	@Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
        if (isFocus) {   
        	hideSystemUI();
        }
    }
	private void hideSystemUI() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate at launch, so the view is rebuilt and playback restarts
        // from the beginning on every resume.
        curView = new VideoView(this);
		setContentView(curView);
		curView.setOnCompletionListener(this);
		curView.setVideoURI(Uri.parse(m_strURI));
		curView.start();
    }
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();		
	}

}
