/*
 * Shows the images from the mf_splash_images asset folder one after another, then calls
 * MFScreenSplashActivity.instence.enterGame. A background thread asks for a redraw every 200 ms
 * and advances the shared counters num and alpha. onDraw scales the current image to fit the
 * screen and draws it centered. With no image names, the game is entered at once.
 */
package com.melriro.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class ScreenSplashView extends View {


	int num=0;
	int splashtime = 0;
	int alpha = 0;
	private Paint paint = new Paint();
	private float imageH;
	private float imageW;
	private float screenW;
	private float screenH;
	private boolean changeRun = true;
	public Bitmap[]  bitmap ;
	public ScreenSplashView(Context context,float d_width,float d_height,String[] imagesNames) {
		super(context);
		screenW=d_width;
		screenH=d_height;
		if (imagesNames.length!=0) {
			bitmap=new Bitmap[imagesNames.length];
			for (int i = 0; i < imagesNames.length; i++) {
				try (InputStream in = context.getAssets().open("mf_splash_images/"+imagesNames[i])) {
					// An image that fails to open leaves a null entry in the array.
					this.bitmap[i] = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			new Thread(splashRun).start();
		}else{
			MFScreenSplashActivity.instence.enterGame();
		}
	}

	Runnable splashRun = new Runnable() {
		public void run() {
			while (changeRun) {
				postInvalidate();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				splashtime++;
				// Each image lasts 10 ticks of 200 ms, about two seconds. With 3 images, tick 30
				// makes num equal 3, which stops the loop and enters the game.
				if (splashtime % 10 == 0) {
					alpha = 0;
					num++;
				}
				if (num == bitmap.length) {
					changeRun = false;
					MFScreenSplashActivity.instence.enterGame();
				}
			}
		}
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// alpha rises by 20 per draw, 0, 20 and on up to 260, then drops to 5. The thread resets
		// it to 0 at each image change.
		alpha = (alpha > 255) ? (alpha-255) : (alpha+20);
		paint.setAlpha(alpha);
		imageW = bitmap[num%bitmap.length].getWidth();
		imageH = bitmap[num%bitmap.length].getHeight();
		// Keeps the aspect ratio. An image only wider than the screen is fitted to the screen
		// width, and one only taller is fitted to the height. When it is larger both ways, the
		// side that overflows more decides. A 1080x1000 image on a 720x1280 screen becomes
		// 720x666. The scaled bitmap replaces the array entry.
		if (screenW<imageW&&screenH>imageH) {
			bitmap[num%bitmap.length] = Bitmap.createScaledBitmap(bitmap[num%bitmap.length], (int)(screenW/imageW*imageW), (int)(screenW/imageW*imageH), true);
		}else if(screenW>imageW&&screenH<imageH){
			bitmap[num%bitmap.length] = Bitmap.createScaledBitmap(bitmap[num%bitmap.length], (int)(screenH/imageH*imageW), (int)(screenH/imageH*imageH), true);
		}else if(screenW<imageW&&screenH<imageH){
			if ((imageW-screenW)>(imageH-screenH)) {
				bitmap[num%bitmap.length] = Bitmap.createScaledBitmap(bitmap[num%bitmap.length], (int)(screenW/imageW*imageW), (int)(screenW/imageW*imageH), true);
			}else{
				bitmap[num%bitmap.length] = Bitmap.createScaledBitmap(bitmap[num%bitmap.length], (int)(screenH/imageH*imageW), (int)(screenH/imageH*imageH), true);
			}
		}
		canvas.drawBitmap(bitmap[num%bitmap.length], (screenW-imageW)/2, (screenH-imageH)/2, paint);
		
	}

}
