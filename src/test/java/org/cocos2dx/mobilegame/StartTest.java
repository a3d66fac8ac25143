/*
 * Checks the start path: the splash shows its two images, finishes and launches the game, which
 * sets up the UC SDK stub with the configured ids; also the two early exits, a device without GLES
 * 2 and a splash given no images.
 */
package org.cocos2dx.mobilegame;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.cocos2dx.mobilegame.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.melriro.services.ScreenSplashView;

import org.cocos2dx.playvideo.VedioActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Also the start run of the README: the host launches the splash, then the game. */
	@Test
	public void splashShowsItsImagesThenStartsTheGame() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ScreenSplashView view = (ScreenSplashView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, view.bitmap.length);
		assertNotNull(view.bitmap[0]);
		assertNotNull(view.bitmap[1]);

		// await runs the main looper until the splash finishes by itself.
		await(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(mobilegame.class.getName(), next.getComponent().getClassName());

		mobilegame game = TestHost.startGame(next);
		assertEquals(game, mobilegame.instance);
		assertEquals(VedioActivity.class.getName(), mobilegame.intent.getComponent().getClassName());
		// The stub logs the ids and switches the game passed, then the orientation and login
		// screen type.
		assertTrue(logs("UCGameSDK").contains("initSDK cpId=20087, gameId=119474, serverId=1333, payHistory=true, logout=true, debug=true, PORTRAIT, USE_STANDARD"));
		// the capability check is the last step of onCreate
		assertTrue(game.m_bHasMethods[0]);
	}

	@Test
	public void withoutGles2TheGameClosesYetFinishesItsStart() {
		// Only create(), and no startGame, so no GLES 2 configuration is set for the device.
		mobilegame game = Robolectric.buildActivity(mobilegame.class).create().get();
		assertTrue(game.isFinishing());
		assertTrue(game.m_bHasMethods[0]);
	}

	@Test
	public void withoutImagesTheSplashGoesStraightOn() {
		// Only get(), so onCreate never runs; instence is set by hand, and an empty image list
		// makes the view start the game at once.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		SplashActivity.instence = splash;
		new ScreenSplashView(splash, 480, 800, new String[0]);
		assertTrue(splash.isFinishing());
		assertEquals(mobilegame.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
