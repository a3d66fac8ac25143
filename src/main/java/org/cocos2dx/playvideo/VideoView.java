package org.cocos2dx.playvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays one URI with a MediaPlayer on its own surface. mbInitSuc tells whether the source could
 * be opened. The player is released when the surface is destroyed or the view leaves its window.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

	public boolean mbInitSuc = false;
	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Remembers a start asked for before the view was in a window, so onAttachedToWindow can play
	 * it then.
	 */
	private boolean startWanted = false;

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
			// prepare() is synchronous. mbInitSuc is true only when the source was both set and
			// prepared.
			mbInitSuc = true;
		} catch (Exception e) {
			e.printStackTrace();
			mbInitSuc = false;
		}
	}

	/** Plays once the view is in a window; one that never gets there stays silent. */
	public void start() {
		if (mbInitSuc) {
			startWanted = true;
			// A null window token means the view is not attached yet.
			if (getWindowToken() != null) {
				mediaPlayer.start();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (startWanted) {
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
		// Once released, the player is never recreated, so this view cannot play again afterwards.
		mediaPlayer.release();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mediaPlayer.release();
	}
}
