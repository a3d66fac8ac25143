/*
 * Calls MELRIRO's public methods and its HTTP clients the way a game or plug-in would, against the
 * test server and the UC SDK, checking what reaches the server, the SDK's log and the PayCallBack.
 * startGame runs applicationInit before any call. Outcomes arrive asynchronously, so tests await
 * payResult or a fetch outcome, and serverRequests holds the server's requests in the order
 * received.
 */
package com.melriro.services;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.cocos2dx.mobilegame.TestHost.logs;
import static org.cocos2dx.mobilegame.TestHost.serverRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSDK;

import java.lang.reflect.Field;

import org.cocos2dx.mobilegame.TestHost;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The SDK's public calls, as a game or a channel plug-in makes them. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallsTest {
	private Activity activity;
	private String payResult;

	/**
	 * Records success or failure together with its info, so a test can compare the whole text.
	 */
	private final PayCallBack callback = new PayCallBack() {
		public void onSuccess(String successInfo) {
			payResult = "success " + successInfo;
		}

		public void onFail(String failInfo) {
			payResult = "fail " + failInfo;
		}
	};

	@Before
	public void startGame() throws Exception {
		TestHost.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		MELRIRO.getInstance().applicationInit(activity);
	}

	@Test
	public void chargeCreatesItsOrderThenPaysThroughTheChannel() throws Exception {
		MELRIRO.getInstance().charge(activity, "元宝", 600, 10, "charge-1", null, callback);
		await(() -> payResult != null);
		// The channel SDK does not pay unless setPaid is called, so the charge ends in its Pay
		// Fail.
		assertEquals("fail Pay Fail", payResult);
		// The first request is the order creation, carrying the charge's callback info and, for
		// charge, price=0.
		assertTrue(serverRequests.get(0), serverRequests.get(0).matches("/Pay/ .*callbackInfo=charge-1.*")
				&& serverRequests.get(0).contains("price=0"));
	}

	@Test
	public void chargeInTheDevEnvironmentOrdersFromDevPay() throws Exception {
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
		// Meta-data MF_ENV=DEV selects the dev environment for this test.
		info.applicationInfo.metaData = new Bundle();
		info.applicationInfo.metaData.putString("MF_ENV", "DEV");
		// MFEnvironment caches its instance, so it is cleared in finally and later tests read the
		// meta-data afresh.
		Field environment = MFEnvironment.class.getDeclaredField("instance");
		environment.setAccessible(true);
		try {
			MELRIRO.getInstance().setUserListener(activity, new MFUserListenerStub() {
				public void onLoginSuccess(MFUserInfo user, Object customParams) {
				}

				public void onLoginFailed(String reason, Object customParams) {
				}

				public void onLogout(Object customParams) {
				}
			});
			// Logs in through the listener before the charge is made in the dev environment.
			MELRIRO.getInstance().login(activity, "");
			MELRIRO.getInstance().charge(activity, "元宝", 600, 10, "charge-2", null, callback);
			await(() -> payResult != null);
			// A /DevPay/ request with this charge's callback info shows the order went to the dev
			// endpoint.
			assertTrue(serverRequests.stream().anyMatch(r -> r.startsWith("/DevPay/ ") && r.contains("callbackInfo=charge-2")));
		} finally {
			environment.set(null, null);
		}
	}

	@Test
	public void payAnswersWhatTheChannelAnswers() throws Exception {
		MELRIRO.getInstance().pay(activity, 600, "元宝", 60, "pay-1", null, callback);
		await(() -> payResult != null);
		assertEquals("fail Pay Fail", payResult);

		payResult = null;
		// setPaid makes the SDK report success; it is reset in finally because the SDK is a shared
		// default instance.
		UCGameSDK.defaultSDK().setPaid(true);
		try {
			MELRIRO.getInstance().pay(activity, 600, "元宝", 60, "pay-2", null, callback);
			await(() -> payResult != null);
		} finally {
			UCGameSDK.defaultSDK().setPaid(false);
		}
		// The success info lists the price 600 as 6.0 and a count of 1, among its other fields.
		assertTrue(payResult, payResult.matches("success \\d+,6.0,1,stand-in"));
		// Index 1 is the second pay's order; index 0 was the first pay's.
		assertTrue(serverRequests.get(1).matches("/Pay/ .*price=600.*") && serverRequests.get(1).contains("callbackInfo=pay-2"));
	}

	@Test
	public void roleDataReachesTheChannel() {
		MELRIRO.getInstance().setExtData(activity,
				"{\"roleId\":\"7\",\"roleName\":\"侠客\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"一区\"}");
		MELRIRO.getInstance().setMFRoleData(activity, "8", "剑客", "13", "4", "二区");
		// A partial role JSON and text that is not JSON are not submitted, so only the first two
		// calls reach submitExtendData.
		MELRIRO.getInstance().setExtData(activity, "{\"roleId\":\"9\"}");
		MELRIRO.getInstance().setExtData(activity, "not json");
		assertEquals(2, logs("UCGameSDK").stream().filter(l -> l.startsWith("submitExtendData")).count());
		// setExtData passes its JSON as given, and setMFRoleData builds the same key order from
		// its arguments.
		assertTrue(logs("UCGameSDK").contains("submitExtendData loginGameRole "
				+ "{\"roleId\":\"7\",\"roleName\":\"侠客\",\"roleLevel\":\"12\",\"zoneId\":\"3\",\"zoneName\":\"一区\"}"));
		assertTrue(logs("UCGameSDK").contains("submitExtendData loginGameRole "
				+ "{\"roleId\":\"8\",\"roleName\":\"剑客\",\"roleLevel\":\"13\",\"zoneId\":\"4\",\"zoneName\":\"二区\"}"));
	}

	/** What a client's fetch ended in: "success" with its result, or "failed". */
	private <T, R> String fetch(BaseHttpClient<T, R, ?> client, T params) throws Exception {
		// An array so the anonymous Done can set it; on success the result also goes to the
		// fetched field for the test to inspect.
		final String[] outcome = { null };
		client.fetchDataAndDo(params, new Done<R>() {
			public void afterSuccess(R result) {
				outcome[0] = "success";
				fetched = result;
			}

			public void afterFailed(String error, Exception ex) {
				outcome[0] = "failed";
			}
		});
		// Waits until either branch has run, then returns which one it was.
		await(() -> outcome[0] != null);
		return outcome[0];
	}

	/**
	 * Null in each new test instance, so a fetch that fails leaves it null.
	 */
	private Object fetched;

	@Test
	public void loginClientsAskTheServer() throws Exception {
		// The login token is this JSON with sid and serverId written as lower-case hex.
		String token = MFUtils.getBase16String("{\"sid\":\"sid-42\",\"serverId\":\"1333\"}".getBytes());
		assertEquals("success", fetch(new MFLoginInfoReceiver(activity), token));
		// The receiver's result is the server's JSON body text, carrying token and channelUserId.
		JSONObject body = new JSONObject((String) fetched);

		assertEquals("success", fetch(new MFLoginInfoGetter(activity), token));
		MFUserInfo user = (MFUserInfo) fetched;
		// The getter prefixes the channel user id with uc_ and keeps the hex token it was given.
		assertEquals("uc_" + body.getString("channelUserId"), user.getChannelUserId());
		assertEquals(token, user.getToken());

		// The checker takes a user holding the server's token and returns the channel user id
		// without the prefix.
		assertEquals("success", fetch(new MFLoginChecker(activity), new MFUserInfo(null, "uc", body.getString("token"), null, "1001")));
		assertEquals(body.getString("channelUserId"), ((MFUserInfo) fetched).getChannelUserId());

		// Text that is not hex fails the getter and shows a toast.
		assertEquals("failed", fetch(new MFLoginInfoGetter(activity), "not hex"));
		assertEquals("获取登录信息失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServerThatDoesNotAnswerFailsTheLogin() throws Exception {
		// url_release is repointed so the check cannot reach the server; it is restored in
		// finally.
		String url = TestHost.setConfig("url_release", "http://127.0.0.1:1/");
		try {
			assertEquals("failed", fetch(new MFLoginChecker(activity), new MFUserInfo(null, "uc", "t", null, "1001")));
		} finally {
			TestHost.setConfig("url_release", url);
		}
		assertEquals("登录验证失败", ShadowToast.getTextOfLatestToast());
		assertNull(fetched);
		// No request with the token reached the test server, and no result was delivered.
		assertFalse(serverRequests.stream().anyMatch(r -> r.contains("token=t")));
	}
}
