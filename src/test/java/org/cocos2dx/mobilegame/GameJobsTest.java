/*
 * Drives the game activity's jobs the way native code does, by calling CallJavaFunction with a
 * data string and a job number, and checks the effects through three records TestHost keeps: the
 * UC SDK stub's log lines, the logged native callbacks and the requests that reached the stub MF
 * server. Each test starts with that server running and a game started by startGame; tests that
 * need lifecycle control build their own activity. Late results are waited for with await, which
 * runs the main looper, and the exit tests trap System.exit to read its status.
 */
package org.cocos2dx.mobilegame;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.cocos2dx.mobilegame.TestHost.logs;
import static org.cocos2dx.mobilegame.TestHost.nativeCalls;
import static org.cocos2dx.mobilegame.TestHost.serverRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import com.melriro.services.MELRIROUnify;
import com.melriro.services.UnifyListener;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's jobs as the native game calls them: mobilegame.CallJavaFunction(data, id). */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	/**
	 * Set before each test; tests that restart the game or build their own activity replace it.
	 */
	private mobilegame game;

	/**
	 * startServer clears the recorded requests each time, but the server itself is bound only once
	 * per process.
	 */
	@Before
	public void startGame() throws Exception {
		TestHost.startServer();
		game = TestHost.startGame(null);
	}

	/** The login result that reached native callback 0. */
	private JSONObject login() throws Exception {
		// Job 4 returns an empty string at once; the result comes later as a logged native call,
		// which await polls for while running the main looper.
		assertEquals("", game.CallJavaFunction("", 4));
		await(() -> nativeCalls().stream().anyMatch(c -> c.startsWith("CallNativeFunction(0, ")));
		String call = nativeCalls().stream().filter(c -> c.startsWith("CallNativeFunction(0, ")).findFirst().get();
		// The logged text is the 22-character prefix, then the JSON, then ")", so
		// CallNativeFunction(0, {"code":1}) leaves {"code":1}.
		return new JSONObject(call.substring("CallNativeFunction(0, ".length(), call.length() - 1));
	}

	@Test
	public void loginGivesTheServersUserToTheNativeGame() throws Exception {
		JSONObject result = login();
		assertEquals(1, result.getInt("code"));
		// The stub server names users "uc" plus a number counting up from 10001, and its tokens
		// are 40 hex digits of a SHA-1 digest.
		assertTrue(result.getString("userid").matches("uc\\d+"));
		assertEquals(40, result.getString("token").length());
		assertEquals("uc", result.getString("platform"));
		assertEquals("1001", result.getString("productCode"));
		assertTrue(serverRequests.get(0).startsWith("/Login/ "));
		// the float button follows a login, at floatlocation 2
		assertTrue(logs("UCGameSDK").contains("showFloatButton 0,50 true"));
	}

	@Test
	public void loginFailsWhenTheChannelSdkCannotBeInitialised() throws Exception {
		// The config map is shared by every test, so the old value is kept and put back in
		// finally; otherwise later tests would start with a bad cpid.
		String cpId = TestHost.setConfig("uc_cpid", "not a number");
		try {
			// The SDK stub is one object for the whole process and was already initialised by
			// startGame; exitSDK clears inited and the session, so the restarted game's failed
			// setup can show.
			UCGameSDK.defaultSDK().exitSDK();
			game = TestHost.startGame(null);
			assertEquals(0, login().getInt("code"));
			// The stub's login answers -10 when initSDK never ran; the game is expected to report
			// code 0 and never contact the server.
			assertTrue(logs("UCGameSDK").contains("login -10"));
			assertTrue(serverRequests.isEmpty());
		} finally {
			TestHost.setConfig("uc_cpid", cpId);
		}
	}

	@Test
	public void logoutTellsTheNativeGame() {
		game.CallJavaFunction("", 5);
		assertTrue(nativeCalls().contains("CallNativeFunction(1, 1)"));
	}

	@Test
	public void rechargeCreatesAnOrderThenPaysItThroughTheChannel() throws Exception {
		// The test expects singlePrice 0.29 to reach the server in hundredths (price=29), and the
		// channel pay to carry 0.29 as its amount with serverId 1333, the id initSDK gets, not the
		// order's 1.
		game.CallJavaFunction("{\"item\":\"元宝\",\"order\":\"game-order-7\",\"userId\":\"u1\",\"serverId\":\"1\","
				+ "\"url\":\"http://game/callback\",\"singlePrice\":\"0.29\",\"amount\":\"60\"}", 6);
		await(() -> logs("UCGameSDK").stream().anyMatch(l -> l.startsWith("pay ")));
		String request = serverRequests.get(0);
		assertTrue(request, request.startsWith("/Pay/ ") && request.contains("price=29")
				&& request.contains("callbackInfo=game-order-7") && request.contains("callbackUrl=http://game/callback"));
		String pay = logs("UCGameSDK").stream().filter(l -> l.startsWith("pay ")).findFirst().get();
		// paid=false because setPaid is never called, so the stub answers unpaid.
		assertTrue(pay, pay.matches("pay customInfo=\\d+, serverId=1333, .*amount=0.29, paid=false"));
	}

	@Test
	public void rechargeWithBadInputSendsNothing() {
		// Empty data and then an order without "amount"; both calls return an empty string.
		assertEquals("", game.CallJavaFunction("", 6));
		assertEquals("", game.CallJavaFunction("{\"item\":\"元宝\",\"order\":\"o\",\"userId\":\"u\",\"serverId\":\"1\","
				+ "\"url\":\"u\",\"singlePrice\":\"1\"}", 6));
		// Runs anything posted to the main looper, so a late request or pay would be recorded
		// before the checks.
		shadowMainLooper().idle();
		assertTrue(serverRequests.isEmpty());
		assertFalse(logs("UCGameSDK").stream().anyMatch(l -> l.startsWith("pay ")));
	}

	@Test
	public void exitConfirmedEndsTheGame() throws Exception {
		game.CallJavaFunction("", 2);
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// trapExit makes System.exit throw a caught SecurityException and returns the status asked
		// for, or null when none was.
		Integer status = TestHost.trapExit(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowMainLooper().idle();
		});
		assertEquals(Integer.valueOf(0), status);
		// After the stub's -702 answer, native callback 3 with an empty argument and the
		// no-argument exitSDK are expected.
		assertTrue(nativeCalls().contains("CallNativeFunction(3, )"));
		assertTrue(logs("UCGameSDK").contains("exitSDK"));
	}

	@Test
	public void exitCancelledDoesNothing() throws Exception {
		game.CallJavaFunction("", 2);
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNull(TestHost.trapExit(() -> {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowMainLooper().idle();
		}));
		assertTrue(logs("UCGameSDK").contains("exitSDK -703"));
		assertTrue(nativeCalls().isEmpty());
		// List.contains compares whole lines, so "exitSDK dialog" and "exitSDK -703" do not match;
		// this checks only that the no-argument exitSDK was never called.
		assertFalse(logs("UCGameSDK").contains("exitSDK"));
	}

	/** The code of the user centre's bundle for a listener of the test's own. */
	private int enterUserCenter() {
		// An array lets the anonymous listener write the code; it stays -1 unless onComplete runs
		// before doEnterUserCenter returns.
		final int[] code = { -1 };
		MELRIROUnify.getInstence().doEnterUserCenter(game, new UnifyListener() {
			public void onComplete(Bundle values) {
				code[0] = values.getInt("enterUserCenter");
			}

			public void onCancel() {
			}

			public void onException(Exception e) {
			}

			public void onError(Bundle values) {
			}
		});
		return code[0];
	}

	@Test
	public void userCentreAndCapabilities() throws Exception {
		// Logging out first leaves the stub with no session, so job 3 gets -11 from its user
		// centre.
		game.CallJavaFunction("", 5);
		game.CallJavaFunction("", 3);
		assertTrue(logs("UCGameSDK").contains("enterUserCenter -11"));
		assertEquals(0, enterUserCenter());
		login();
		assertEquals(2, enterUserCenter());

		// Jobs 13 and 17 answer "1" and "0"; jobs 0 and 1 answer empty and must add no log line or
		// native call, which the summed count checks.
		assertEquals("1", game.CallJavaFunction("", 13));
		assertEquals("0", game.CallJavaFunction("", 17));
		int before = logs("UCGameSDK").size() + nativeCalls().size();
		assertEquals("", game.CallJavaFunction("", 0));
		assertEquals("", game.CallJavaFunction("", 1));
		assertEquals(before, logs("UCGameSDK").size() + nativeCalls().size());
	}

	@Test
	public void resumeAfterLoginShowsTheFloatButtonAndDestroyShutsDown() throws Exception {
		ActivityController<mobilegame> controller = Robolectric.buildActivity(mobilegame.class).setup();
		game = controller.get();
		game.CallJavaFunction("", 5);
		ShadowLog.clear();
		// With no session, resuming is expected not to show the float button.
		controller.pause().resume();
		assertFalse(logs("UCGameSDK").contains("showFloatButton 0,50 true"));
		login();
		controller.pause().resume();
		// One showFloatButton comes from the login itself and one from this resume.
		assertEquals(2, logs("UCGameSDK").stream().filter(l -> l.equals("showFloatButton 0,50 true")).count());
		controller.pause().stop().destroy();
		assertTrue(logs("UCGameSDK").contains("destoryFloatButton " + game));
		assertTrue(logs("UCGameSDK").contains("exitSDK"));
		assertTrue(nativeCalls().contains("CallNativeFunction(1, 1)"));
	}

	@Test
	public void turningTheDeviceKeepsTheGameAndItsLogin() throws Exception {
		ActivityController<mobilegame> controller = Robolectric.buildActivity(mobilegame.class).setup();
		game = controller.get();
		login();
		ShadowLog.clear();
		Configuration turned = new Configuration(game.getResources().getConfiguration());
		// Flips whatever the current orientation is, so the change is a real one.
		turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
				? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		// The same object means the activity was kept rather than recreated, with no logout or SDK
		// shutdown after it.
		assertSame(game, controller.get());
		assertFalse(nativeCalls().contains("CallNativeFunction(1, 1)"));
		assertFalse(logs("UCGameSDK").contains("exitSDK"));
	}
}
