/*
 * Drives the SDK's pay, charge-point, wrapper and float-button screens under Robolectric as a
 * channel plug-in would. A PayMFCharger from charger names the plug-in's screen, charge starts it
 * from a plain host activity, and the recorded intent is then built into the real screen. The
 * plug-in subclasses and the pay callback all write the static result string, which start clears
 * before each test, so each assertion reads only what a callback did in that test. Views are found
 * by id name in the project's layouts, and MFUtils.isLandscape and
 * ChargeParamsActivity.payCallBack are shared statics that tests set directly.
 */
package com.melriro.services;

import static org.cocos2dx.mobilegame.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;

import org.cocos2dx.mobilegame.TestHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The SDK's screens as a channel plug-in opens them; the plug-in's subclasses live here. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private Activity activity;
	/**
	 * Static because the static nested activities and the callback both write it; start resets it
	 * to null, so assertNull means no callback ran in this test.
	 */
	private static String result;

	/**
	 * Plug-in pay screen: onPay records the chosen count and the total in fen, as valueOfRMBFen
	 * reports it.
	 */
	public static class PluginPayActivity extends BasePayActivity {
		void doOnCreate(Bundle savedInstanceState) {
		}

		void onPay(MFChargeParams params, int payNumber, MFMoneyInfo payMoney) {
			result = "pay " + payNumber + " " + payMoney.valueOfRMBFen();
		}
	}

	/**
	 * Plug-in charge-point screen: onOrderCreate records the chosen item's id and the callback
	 * info the charge carried.
	 */
	public static class PluginChargePointActivity extends MFChargeProductPayActivity {
		void doOnCreate(Bundle bundle) {
		}

		protected void onOrderCreate(ChargeProductItem item, MFChargeParams params) {
			result = "buy " + item.getchargeProductID() + " " + params.getCallbackInfo();
		}
	}

	/**
	 * Only a failure is recorded; a success leaves result as it was.
	 */
	private final PayCallBack callback = new PayCallBack() {
		public void onSuccess(String successInfo) {
		}

		public void onFail(String failInfo) {
			result = "fail " + failInfo;
		}
	};

	@Before
	public void start() throws Exception {
		// Starts the test server that the SDK's HTTP calls reach, such as the charge-point list
		// fetch.
		TestHost.startServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		result = null;
	}

	/** Opens the plug-in's screen through PayMFCharger, for 50 fen a unit. */
	private <T extends Activity> T charge(final Class<T> screen) {
		return charge(screen, 50);
	}

	private <T extends Activity> T charge(final Class<T> screen, int fen) {
		// Builds a charge with callback info cb-9, a unit price of fen and a currency rated at 1
		// yuan; the charger starts its screen from activity instead of opening it in place.
		charger(screen).charge(activity, new MFChargeParams("cb-9", MFMoneyInfo.createFromRMBFen(new BigDecimal(fen)), 1015, "元宝",
				"元宝", "元宝", "uc", "", null, callback,
				new MFCurrencyInfo("人民币", "元", MFMoneyInfo.createFromRMBYuan(new BigDecimal(1)))));
		// charge only records an Intent on the host, so the screen is built from
		// getNextStartedActivity to run its real create path with that intent.
		return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	/** A channel plug-in's charger that opens its own screen. */
	private static PayMFCharger charger(final Class<?> screen) {
		// pay is left empty, since only the screen class matters to these tests.
		return new PayMFCharger() {
			public Class<?> getPayActivityClass() {
				return screen;
			}

			public void pay(Context context, MFPayParams payParams) {
			}
		};
	}

	/** The view of the project's layouts under that id name, looked up as the SDK does. */
	private static View view(Activity screen, View parent, String id) {
		return parent.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
	}

	private static View view(Activity screen, String id) {
		return view(screen, screen.getWindow().getDecorView(), id);
	}

	private String text(Activity screen, String id) {
		return ((TextView) view(screen, id)).getText().toString();
	}

	private void click(Activity screen, String id) {
		view(screen, id).performClick();
	}

	@Test
	public void payScreenFollowsTheCountAndPaysWholeYuan() {
		// Set first because the flag is a shared static and the screen reads it to choose portrait
		// or landscape.
		MFUtils.isLandscape = false;
		PluginPayActivity screen = charge(PluginPayActivity.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		assertEquals("道具：元宝", text(screen, "mf_textView_itemName_id"));
		assertEquals("单价：人民币0.50元", text(screen, "mf_textView_unitPrice_id"));
		assertEquals("150.00", text(screen, "mf_textView_rmb_id"));

		((EditText) view(screen, "mf_editText_num_id")).setText("3");
		// Three units at 50 fen make 150 fen, shown as 1.50 yuan.
		assertEquals("1.50", text(screen, "mf_textView_rmb_id"));
		click(screen, "mf_pay_btn_id");
		// 1.50 yuan is not a whole yuan, so pay is refused with a toast and onPay never runs.
		assertNull(result);
		assertEquals("支付金额须为不少于1元的整数", ShadowToast.getTextOfLatestToast());

		((EditText) view(screen, "mf_editText_num_id")).setText("4");
		click(screen, "mf_pay_btn_id");
		// Four units make 200 fen, exactly 2 yuan, so onPay receives count 4 and 200 fen.
		assertEquals("pay 4 200", result);

		click(screen, "mf_return_btn_id");
		// Return reports the cancel through the charge's PayCallBack and then closes the screen.
		assertEquals("fail user cancel", result);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void payScreenShowsAndChargesTheItemsOwnPrice() {
		PluginPayActivity screen = charge(PluginPayActivity.class, 499);
		assertEquals("单价：人民币4.99元", text(screen, "mf_textView_unitPrice_id"));
		assertEquals("1497.00", text(screen, "mf_textView_rmb_id"));
		((EditText) view(screen, "mf_editText_num_id")).setText("100");
		// 100 units at 499 fen make 49900 fen, shown as 499.00 yuan.
		assertEquals("499.00", text(screen, "mf_textView_rmb_id"));
		click(screen, "mf_pay_btn_id");
		// onPay gets the same total in fen, 49900.
		assertEquals("pay 100 49900", result);
	}

	@Test
	public void aProductPriceIsChargedOnce() {
		// MFPluginAchieve takes the price as a float in yuan; 6 yuan arrives as a count of 1 and a
		// total of 6.00, the price not multiplied a second time.
		new MFPluginAchieve(charger(PluginPayActivity.class)).charge(activity, "1015", "元宝", "元宝", "元宝", 6f, "cb-8", callback);
		PluginPayActivity screen = Robolectric.buildActivity(PluginPayActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("1", text(screen, "mf_editText_num_id"));
		assertEquals("6.00", text(screen, "mf_textView_rmb_id"));
	}

	@Test
	public void payScreenRestoredWithoutItsCallbackOnlyCloses() {
		PluginPayActivity first = charge(PluginPayActivity.class);
		// the process was killed, so the screen comes back without the callback
		ChargeParamsActivity.payCallBack = null;
		// Reusing the first screen's intent restores the same charge, now with no callback left in
		// the static.
		PluginPayActivity screen = Robolectric.buildActivity(PluginPayActivity.class, first.getIntent()).setup().get();
		// With no callback the pay button only closes the screen: no onPay and no failure report.
		click(screen, "mf_pay_btn_id");
		assertNull(result);
		assertTrue(screen.isFinishing());
		click(screen, "mf_return_btn_id");
		// Return after that reports nothing either.
		assertNull(result);
	}

	@Test
	public void payScreenInLandscape() {
		// Set before the screen is built; put back in finally so later tests start in portrait.
		MFUtils.isLandscape = true;
		try {
			PluginPayActivity screen = charge(PluginPayActivity.class);
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
			// Two levels above the item name is the layout whose orientation switches to
			// horizontal in landscape.
			LinearLayout root = (LinearLayout) view(screen, "mf_textView_itemName_id").getParent().getParent();
			assertEquals(LinearLayout.HORIZONTAL, root.getOrientation());
			assertEquals("150.00", text(screen, "mf_textView_rmb_id"));
		} finally {
			MFUtils.isLandscape = false;
		}
	}

	@Test
	public void chargePointListFromTheServer() throws Exception {
		PluginChargePointActivity screen = charge(PluginChargePointActivity.class);
		final ListView list = (ListView) view(screen, "mf_pay_list_id");
		// The list is filled asynchronously from the server's answer, so the test waits for the
		// adapter.
		await(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// Inflating row 1 through the adapter checks the server's second product without scrolling
		// the list.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("300元宝", ((TextView) view(screen, second, "mf_pay_item_name_tv_id")).getText().toString());
		view(screen, second, "mf_pay_item_buy_tv_id").performClick();
		// Tapping buy hands onOrderCreate the item id 1002 and the charge's callback info.
		assertEquals("buy 1002 cb-9", result);
	}

	@Test
	public void chargePointListThatCannotBeFetchedCloses() throws Exception {
		// Repoints url_release so the list cannot be fetched; the old value goes back in finally
		// because the config is shared.
		String url = TestHost.setConfig("url_release", "http://127.0.0.1:1/");
		try {
			final PluginChargePointActivity screen = charge(PluginChargePointActivity.class);
			await(() -> "获取计费点列表失败".equals(ShadowToast.getTextOfLatestToast()));
			// The screen lingers after the failure toast: still open after 1400 ms of looper time,
			// closed once 1500 ms have passed.
			shadowMainLooper().idleFor(Duration.ofMillis(1400));
			assertFalse(screen.isFinishing());
			shadowMainLooper().idleFor(Duration.ofMillis(100));
			assertTrue(screen.isFinishing());
		} finally {
			TestHost.setConfig("url_release", url);
		}
	}

	@Test
	public void wrapperRunsTheCommandAndHandsOnTheResult() {
		final Intent pick = new Intent("pick");
		// Slots for the wrapper, the command, the request code and the data the listener receives.
		final Object[] seen = new Object[4];
		MFWrapperActivityExecuter executer = new MFWrapperActivityExecuter("choose", new MFWrapperActivityListenerStub() {
			public void onCreate(Activity wrapper, String command) {
				seen[0] = wrapper;
				seen[1] = command;
				wrapper.startActivityForResult(pick, 7);
			}

			public void onActivityResult(Activity wrapper, int requestCode, int resultCode, Intent data) {
				seen[2] = requestCode;
				seen[3] = data;
			}
		});
		// excute starts MFWrapperActivity through the host; the listener's onCreate runs once that
		// screen is built below.
		executer.excute(activity);
		MFWrapperActivity wrapper = Robolectric.buildActivity(MFWrapperActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertSame(wrapper, seen[0]);
		assertEquals("choose", seen[1]);

		Intent data = new Intent();
		// Delivering the result of request 7 passes its code and data to the listener, after which
		// the wrapper finishes and its executer is no longer found by session id.
		shadowOf(wrapper).receiveResult(pick, Activity.RESULT_OK, data);
		assertEquals(7, seen[2]);
		assertSame(data, seen[3]);
		assertTrue(wrapper.isFinishing());
		assertNull(MFWrapperActivityExecuter.getExecuter("choose", executer.getSessionId()));
	}

	/**
	 * Sends a single event at the given point, for the separate down, move and up steps of a drag.
	 */
	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A finger tap at a point of the screen, as it reaches the button. */
	private void tap(View button, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			// Moves the event's local point to (1,1) so it falls on the button, while the point
			// given to obtain is the one the tests vary.
			event.setLocation(1, 1);
			button.dispatchTouchEvent(event);
		}
		// Runs the work the taps posted to the main looper.
		shadowMainLooper().idle();
	}

	/** A tap opens the menu, the next closes it once its shrink ends. */
	private void tapOpensThenCloses(MFFloatButtonHelper helper, View menu, float x, float y) {
		tap(helper.mFloatView, x, y);
		assertEquals(View.VISIBLE, menu.getVisibility());
		tap(helper.mFloatView, x, y);
		// The close waits for the shrink, so looper time must pass before the menu turns GONE.
		shadowMainLooper().idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void floatButtonOpensAndClosesItsMenusAndRemembersWhereItWasMoved() {
		LinearLayout left = new LinearLayout(activity);
		LinearLayout right = new LinearLayout(activity);
		LinearLayout leftSubMenu = new LinearLayout(activity);
		LinearLayout rightSubMenu = new LinearLayout(activity);
		left.addView(leftSubMenu);
		right.addView(rightSubMenu);
		final boolean[] logoSet = { false };
		// The 100 and 300 passed here set the positions checked below: the button at screenWidth −
		// 100 and an open left menu at screenWidth − 400.
		MFFloatButtonHelper.setSubMenuParams(100, 300, left, right, leftSubMenu, rightSubMenu, false, null);
		MFFloatButtonHelper helper = MFFloatButtonHelper.getInstance();
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		// Counted first so the three windows the float button adds, and their removal on hide, can
		// be checked.
		int activityWindows = windows.getViews().size();
		// showFloatButton runs the given callback, which here sets logoSet.
		helper.showFloatButton(activity, () -> logoSet[0] = true);
		assertEquals(activityWindows + 3, windows.getViews().size());
		assertTrue(logoSet[0]);
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(screenWidth - 100, helper.wmParams.x);

		// the button starts at the right edge, so its menu opens on the left
		tapOpensThenCloses(helper, left, screenWidth - 50, 300);
		tapOpensThenCloses(helper, left, screenWidth - 50, 300);

		// dragged to the left half with its menu open, the button follows the finger, the menu
		// hides and next opens on the right
		tap(helper.mFloatView, screenWidth - 50, 300);
		// on this portrait screen the open left menu ends where the button's right-edge place begins
		assertEquals(screenWidth - 100 - 300, helper.leftParams.x);
		touch(helper.mFloatView, MotionEvent.ACTION_DOWN, screenWidth - 50, 300);
		// A move far to the left makes this a drag rather than a tap.
		touch(helper.mFloatView, MotionEvent.ACTION_MOVE, 10, 300);
		// the button is centred on the touch point, less half the main menu width
		int x = 10 - helper.mFloatLayout.getWidth() / 2;
		// y is centred the same way on the touch point, with a further 50 subtracted.
		int y = 300 - helper.mFloatLayout.getHeight() / 2 - 50;
		assertEquals(x, helper.wmParams.x);
		touch(helper.mFloatView, MotionEvent.ACTION_UP, 10, 300);
		shadowMainLooper().idle();
		assertEquals(View.GONE, left.getVisibility());
		// On release the position is saved under floatX and floatY in the xm_float_button
		// preferences; -1 would mean nothing was stored.
		assertEquals(x, activity.getSharedPreferences("xm_float_button", 0).getInt("floatX", -1));
		assertEquals(y, activity.getSharedPreferences("xm_float_button", 0).getInt("floatY", -1));
		// Now on the left half, the button opens its right menu.
		tapOpensThenCloses(helper, right, 10, 300);

		helper.hideFloatButton();
		assertEquals(activityWindows, windows.getViews().size());
		// Showing again restores the saved position instead of the right-edge default.
		helper.showFloatButton(activity, () -> { });
		assertEquals(x, helper.wmParams.x);
		assertEquals(y, helper.wmParams.y);
		helper.hideFloatButton();
	}
}
