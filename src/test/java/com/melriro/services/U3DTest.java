/*
 * Checks U3DHelper's static calls end to end. initUnity runs applicationInit, clears MFU3DStub's
 * static instance and calls init with MELRIRO and a caller that records each outgoing call as the
 * method name, a space and its JSON parameters. U3DHelper calls need that init first, as
 * getInstanceBeforeInitThrows shows. Results reach the caller asynchronously, so awaitCall waits
 * for a method's first recorded call and parses its parameters.
 */
package com.melriro.services;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.cocos2dx.mobilegame.TestHost.logs;
import static org.cocos2dx.mobilegame.TestHost.serverRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.mobilegame.TestHost;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The test plays Unity: MFU3DStub.init with MELRIRO's plugin and its own caller, then U3DHelper. */
@RunWith(RobolectricTestRunner.class)
public class U3DTest {
	/**
	 * A thread-safe list, since calls arrive asynchronously and are streamed while the test waits.
	 */
	private final List<String> calls = new CopyOnWriteArrayList<String>();
	private Activity activity;

	/**
	 * init keeps a static instance; clearing it by reflection lets each test init again from
	 * scratch.
	 */
	private static void forgetInit() throws Exception {
		Field instance = MFU3DStub.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void initUnity() throws Exception {
		TestHost.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MELRIRO.getInstance().applicationInit(activity);
		forgetInit();
		MFU3DStub.init(activity, MELRIRO.getInstance(), (methodName, parameters) -> calls.add(methodName + " " + parameters));
	}

	/** The parameters of Unity's first call of the method. */
	private JSONObject awaitCall(final String methodName) throws Exception {
		await(() -> calls.stream().anyMatch(c -> c.startsWith(methodName + " ")));
		String call = calls.stream().filter(c -> c.startsWith(methodName + " ")).findFirst().get();
		// Skips the method name and the space, then parses the rest as JSON.
		return new JSONObject(call.substring(methodName.length() + 1));
	}

	@Test
	public void getInstanceBeforeInitThrows() throws Exception {
		forgetInit();
		// With the instance cleared, a U3DHelper call throws before anything reaches the SDK.
		assertThrows(IllegalStateException.class, () -> U3DHelper.login("x"));
	}

	@Test
	public void loginAndLogoutReachUnity() throws Exception {
		// Sets the listener that forwards login and logout results to the caller, before login is
		// called.
		U3DHelper.setUserListener();
		U3DHelper.login("x");
		JSONObject user = awaitCall("onLoginSuccess");
		assertEquals("x", user.getString("param"));
		assertTrue(user.getString("channelUserId").matches("uc\\d+"));
		assertEquals("uc", user.getString("channelId"));
		// The token has 40 characters, and userId is channelUserId without its uc prefix, so uc123
		// would give 123.
		assertEquals(40, user.getString("token").length());
		assertEquals(user.getString("channelUserId").substring(2), user.getString("userId"));
		assertEquals("1001", user.getString("productCode"));

		U3DHelper.logout("x");
		assertEquals("x", awaitCall("onLogout").getString("param"));
	}

	@Test
	public void payAndChargeReportTheUnpaidResult() throws Exception {
		// The SDK does not pay here, so pay reports Pay Fail, and its order request carries price
		// 600 and the callback info.
		U3DHelper.pay(600, "元宝", 60, "u3d-pay", "uc");
		assertEquals("Pay Fail", awaitCall("onFail").getString("failInfo"));
		assertTrue(serverRequests.get(0).matches("/Pay/ .*price=600.*") && serverRequests.get(0).contains("callbackInfo=u3d-pay"));

		calls.clear();
		// charge's order carries its fourth argument, 300元宝, as the callback info.
		U3DHelper.charge("1002", 3000, 1, "300元宝", "uc");
		assertEquals("Pay Fail", awaitCall("onFail").getString("failInfo"));
		assertTrue(serverRequests.get(1).matches("/Pay/ .*callbackInfo=300元宝.*"));
	}

	@Test
	public void exitConfirmedReachesUnity() throws Exception {
		U3DHelper.exit();
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// trapExit returns the exit status: confirming the dialog exits with 0 after passing
		// onExit empty parameters.
		assertEquals(Integer.valueOf(0), TestHost.trapExit(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowMainLooper().idle();
		}));
		assertEquals("{}", awaitCall("onExit").toString());
	}

	@Test
	public void metaAndRoleDataReachThePlugin() {
		Bundle meta = new Bundle();
		meta.putString("GAME_VERSION", "1.2");
		// The meta-data set on the package info is what getManifestMeta reads back.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
		assertEquals("1.2", U3DHelper.getManifestMeta("GAME_VERSION"));

		U3DHelper.setRoleData("7", "侠客", "12", "3", "一区");
		U3DHelper.setExtData("{\"roleId\":\"8\",\"roleName\":\"剑客\",\"roleLevel\":\"13\",\"zoneId\":\"4\",\"zoneName\":\"二区\"}");
		// setRoleData and a full setExtData each submit the role once.
		assertEquals(2, logs("UCGameSDK").stream().filter(l -> l.startsWith("submitExtendData loginGameRole {\"roleId\":")).count());
	}
}
