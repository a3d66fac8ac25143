/*
 * Runs the intro video activity, the simulated login screen and the crash handler under
 * Robolectric. Video tests point VedioActivity's static URI at a source whose length
 * ShadowMediaPlayer is told, build the screen with the intent left in mobilegame.intent after
 * TestHost.startGame, and advance looper time to see when it finishes; restoreIntroVideo restores
 * the URI and clears the player listener after each test. The login and crash tests drive the UI
 * and the default uncaught-exception handler, then read toasts, dialogs and the saved crash file.
 */
package org.cocos2dx.mobilegame;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.melriro.services.MELRIROLoginActivity;
import com.melriro.services.MFCrashRecoverHandler;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.playvideo.VedioActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The intro video, the simulated login screen and crash recovery. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	/**
	 * Taken once at class load so each test can restore the static URI it changes.
	 */
	private static final String defaultUri = VedioActivity.m_strURI;

	@After
	public void restoreIntroVideo() {
		VedioActivity.m_strURI = defaultUri;
		ShadowMediaPlayer.setCreateListener(null);
	}

	/** Starts the intro video on a 3 s source that the test declares. */
	private ActivityController<VedioActivity> startIntroVideo() {
		TestHost.startGame(null);
		VedioActivity.m_strURI = "file:///sdcard/intro.mp4";
		// Declares 3000 ms of media for this URI; the missing.mp4 test relies on an undeclared
		// source failing to open.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(VedioActivity.m_strURI)),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		return Robolectric.buildActivity(VedioActivity.class, mobilegame.intent).setup();
	}

	@Test
	public void introVideoPlaysFullScreenAndClosesWhenItEnds() {
		ActivityController<VedioActivity> controller = startIntroVideo();
		VedioActivity video = controller.get();
		// Focus is delivered before the window and system UI flags are read.
		controller.windowFocusChanged(true);
		assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		int ui = video.getWindow().getDecorView().getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, ui & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
		// With the 3000 ms source the screen is still open at 2900 ms and finished at 3000 ms,
		// when playback completes.
		shadowMainLooper().idleFor(Duration.ofMillis(2900));
		assertFalse(video.isFinishing());
		shadowMainLooper().idleFor(Duration.ofMillis(100));
		assertTrue(video.isFinishing());
	}

	@Test
	public void onlyTheNewestIntroVideoPlaysAndARestartedOnePlaysToItsEnd() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects each player's shadow as it is created, so the playing ones can be counted.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<VedioActivity> controller = startIntroVideo();
		// Setup may create more than one player, yet only one of them is playing.
		assertEquals(1, players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).count());
		shadowMainLooper().idleFor(Duration.ofMillis(2000));
		// After 2000 ms the activity is stopped and restarted.
		controller.pause().stop().restart().start().resume();
		// 2000 + 2900 ms is past the 3000 ms source, yet the screen stays open, so completion
		// follows the playback begun on restart and comes 3000 ms after it.
		shadowMainLooper().idleFor(Duration.ofMillis(2900));
		assertFalse(controller.get().isFinishing());
		shadowMainLooper().idleFor(Duration.ofMillis(100));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void theDefaultIntroVideoIsTheAppsOwn() throws Exception {
		// Reading one byte through the content resolver shows the default URI resolves to content
		// inside the app.
		try (InputStream video = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(defaultUri))) {
			assertTrue(video.read() >= 0);
		}
	}

	@Test
	public void introVideoThatCannotBeOpenedClosesAtOnce() {
		TestHost.startGame(null);
		VedioActivity.m_strURI = "file:///sdcard/missing.mp4";
		// Only create runs: a source that cannot be opened finishes the screen at once.
		VedioActivity video = Robolectric.buildActivity(VedioActivity.class, mobilegame.intent).create().get();
		assertTrue(video.isFinishing());
	}

	/**
	 * Collects matching views depth-first in child order, so index 0 is the first such view in the
	 * layout.
	 */
	private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	@Test
	public void simulatedLoginScreen() throws Exception {
		final MELRIROLoginActivity screen = Robolectric.buildActivity(MELRIROLoginActivity.class).setup().get();
		View root = screen.findViewById(android.R.id.content);
		List<EditText> fields = views(root, EditText.class, new ArrayList<EditText>());
		List<Button> buttons = views(root, Button.class, new ArrayList<Button>());
		// The first button logs in, the second cancels.
		assertEquals("登陆", buttons.get(0).getText().toString());
		assertEquals("取消", buttons.get(1).getText().toString());

		// A user name with an empty password is refused with a toast.
		fields.get(0).setText("player");
		buttons.get(0).performClick();
		assertEquals("密码或用户名不能为空", ShadowToast.getTextOfLatestToast());

		fields.get(1).setText("secret");
		buttons.get(0).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// the spinner dismissed with back, login is tapped again: both waits end without a crash
		ShadowDialog.getLatestDialog().onBackPressed();
		buttons.get(0).performClick();
		// The second tap shows a spinner again.
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
		int toasts = ShadowToast.shownToastCount();
		// Each of the two pending logins ends with a toast; after both, the screen has finished,
		// the success toast came last and the spinner is hidden.
		await(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertTrue(screen.isFinishing());
		assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		MELRIROLoginActivity cancelled = Robolectric.buildActivity(MELRIROLoginActivity.class).setup().get();
		// Cancel alone finishes the screen.
		views(cancelled.findViewById(android.R.id.content), Button.class, new ArrayList<Button>()).get(1).performClick();
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void anUncaughtExceptionIsToastedSavedAndEndsTheProcess() throws Exception {
		// The crash handler must already be installed as the default uncaught-exception handler.
		assertSame(MFCrashRecoverHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		final Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		// trapExit catches the process exit the handler requests and returns its status, 1 here.
		Integer status = TestHost.trapExit(() -> {
			crashing.start();
			crashing.join();
		});
		assertEquals(Integer.valueOf(1), status);
		assertEquals("很抱歉,程序出现异常,即将退出.", ShadowToast.getTextOfLatestToast());

		Application app = RuntimeEnvironment.getApplication();
		// The handler writes exactly one crash- file in the app's files dir, holding the product
		// and channel codes, the exception summary and stack, the version code, the phone model
		// and the OS release.
		File[] saved = app.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
		assertEquals(1, saved.length);
		String crash = new String(Files.readAllBytes(saved[0].toPath()), "UTF-8");
		assertTrue(crash, crash.contains("productCode='1001', channelCode='uc'"));
		assertTrue(crash, crash.contains("summary='java.lang.IllegalStateException: boom'"));
		assertTrue(crash, crash.contains("at org.cocos2dx.mobilegame.AppScreensTest"));
		assertTrue(crash, crash.contains("versionCode='" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + "'"));
		assertTrue(crash, crash.contains("phoneModel='" + android.os.Build.MODEL + "', os='" + android.os.Build.VERSION.RELEASE + "'"));
	}
}
