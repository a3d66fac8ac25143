package com.melriro.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * Settings from mf_config.xml and the manifest, and the login state kept between the channel
 * SDK's login call and its callback.
 */
public class MFUtils {
	/** Set by the activity stubs from the screen orientation. */
	public static boolean isLandscape = false;

	/**
	 * Set by the login path and read back when the channel SDK's callback arrives. It stays null
	 * until a listener is set.
	 */
	private static MFUserListenerStub userListener;
	private static Object customParams;

	public static String getMFConfig(Context context, String key) {
		return MFXMLConfig.instance(context).get(key);
	}

	/**
	 * The application's meta-data value as text, or null when it is absent.
	 */
	public static String getManifestMeta(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data. A name that is absent also
			// returns null.
			if (info.metaData != null && info.metaData.get(name) != null) {
				// toString also turns integer, float and boolean meta-data values into text.
				return info.metaData.get(name).toString();
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getChannel(Context context) {
		return getMFConfig(context, "channel");
	}

	public static String getProductCode(Context context) {
		return getMFConfig(context, "productcode");
	}

	public static void setLoginedUser(MFUserInfo user) {
		MFVar.user = user;
	}

	public static MFUserInfo getLoginedUser() {
		return MFVar.user;
	}

	public static void setMFUserListener(MFUserListenerStub listener) {
		userListener = listener;
	}

	public static MFUserListenerStub getMFUserListener() {
		return userListener;
	}

	public static void setCustomParams(Object params) {
		customParams = params;
	}

	public static Object getCustomParams() {
		return customParams;
	}

	/**
	 * The hex (base 16) form of the bytes, two lower-case digits a byte.
	 */
	public static String getBase16String(byte[] bytes) {
		// An empty array gives "". A null array throws NullPointerException in the loop.
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// The mask turns the byte into 0..255, so each byte gives exactly two digits, e.g. -1
			// → 255 → "ff".
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
