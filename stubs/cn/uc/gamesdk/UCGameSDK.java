/* Stand-in for the UC channel SDK (sign-in and billing), which cannot be had here. It keeps its own
 * state (initialised, the session, the float button, the last extended data) and logs each call
 * under the tag "UCGameSDK". Billing answers unpaid; only a test's own call to setPaid makes it
 * answer paid. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static UCGameSDK sdk;

	private boolean inited;
	private GameParamInfo gameParams;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private UCCallbackListener<String> logoutNotifyListener;
	private String sid;
	private Activity floatButtonActivity;
	private String extendData;
	private boolean paid;

	public static UCGameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new UCGameSDK();
		}
		return sdk;
	}

	private static void checkListener(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		logoutNotifyListener = listener;
		Log.i(TAG, "setLogoutNotifyListener");
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
		Log.i(TAG, "setOrientation " + orientation);
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
		Log.i(TAG, "setLoginUISwitch " + loginFaceType);
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gameParams,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		this.gameParams = gameParams;
		inited = true;
		Log.i(TAG, "initSDK " + gameParams + ", debug=" + debug + ", " + orientation + ", " + loginFaceType);
		listener.callback(0, "init");
	}

	/**
	 * Unlike the UC SDK, which shows its login screen and answers once the player is done, this
	 * stub answers at once: -10 before initSDK, else 0 with a new random sid.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		if (!inited) {
			Log.i(TAG, "login -10");
			listener.callback(-10, "not inited");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login 0 sid=" + sid);
		listener.callback(0, "login");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		if (sid == null) {
			Log.i(TAG, "logout: no session");
			return;
		}
		sid = null;
		Log.i(TAG, "logout 0");
		if (logoutNotifyListener != null) {
			logoutNotifyListener.callback(0, "logout");
		}
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		int code = !inited ? -10 : sid == null ? -11 : 0;
		Log.i(TAG, "enterUserCenter " + code);
		listener.callback(code, "userCenter");
	}

	public void pay(Context context, PaymentInfo payInfo, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		checkListener(listener);
		Log.i(TAG, "pay " + payInfo + ", paid=" + paid);
		if (paid) {
			listener.callback(0, new OrderInfo(payInfo.getCustomInfo(), payInfo.getAmount(), 1, "stand-in"));
		}
		listener.callback(-500, null);
	}

	/** Only a test calls this: from then on pay answers paid, until it is set back. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK dialog");
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG, "exitSDK -702");
						listener.callback(-702, "exit");
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG, "exitSDK -703");
						listener.callback(-703, "cancel");
					}
				}).show();
	}

	public void exitSDK() {
		inited = false;
		sid = null;
		Log.i(TAG, "exitSDK");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checkListener(listener);
		floatButtonActivity = activity;
		Log.i(TAG, "createFloatButton " + activity);
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible) throws UCCallbackListenerNullException {
		floatButtonActivity = activity;
		Log.i(TAG, "showFloatButton " + x + "," + y + " " + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonActivity = null;
		Log.i(TAG, "destoryFloatButton " + activity);
	}

	public void submitExtendData(String type, JSONObject data) {
		extendData = type + " " + data;
		Log.i(TAG, "submitExtendData " + extendData);
	}
}
