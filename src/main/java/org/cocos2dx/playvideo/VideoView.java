package org.cocos2dx.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays one URI with a MediaPlayer on its own surface. mbInitSuc tells whether the source could
 * be opened.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

	public boolean mbInitSuc = false;
	private MediaPlayer mediaPlayer = new MediaPlayer();

	public VideoView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		mediaPlayer.setOnCompletionListener(listener);
	}

	public void setVideoURI(Uri uri) {
		try {
			mediaPlayer.setDataSource(getContext(), uri);
			mediaPlayer.prepare();
			mbInitSuc = true;
		} catch (Exception e) {
			e.printStackTrace();
			mbInitSuc = false;
		}
	}

	public void start() {
		if (mbInitSuc) {
			mediaPlayer.start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mediaPlayer.setDisplay(null);
	}
}
