/*
 * Builds a status report holding the type and the product code, adds the package name for pkgCheck
 * and an optional ext value, and hands it to sendSDKStutas, whose body is empty.
 */
package com.melriro.services;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class SDKStatusUtil {

	private static SDKStatusUtil instance;

	public static SDKStatusUtil getInstance() {
		if (instance == null) {
			instance = new SDKStatusUtil();
		}
		return instance;
	}

	public void sendData(Activity mainActivity, String type) {
		sendData(mainActivity, type, "");
	}

	public void sendData(Activity mainActivity, String type, String ext) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("product", MFUtils.getProductCode(mainActivity));
		if ("pkgCheck".equals(type)) {
			map.put("packageName", mainActivity.getPackageName());
		}
		// ext is added only when it is neither null nor empty. The two-argument overload passes an
		// empty string, so it never adds ext.
		if (!"".equals(ext) && ext != null) {
			map.put("ext", ext);
		}

		SDKStatusUtil.getInstance().sendSDKStutas(map);
	}

	public void sendSDKStutas(Map<String, String> params) {
	}
}
