/*
 * Picks the callback base URL from the MF config: the debug URL when sdk_debug is "true", the
 * release URL otherwise.
 */
package com.melriro.services;

import android.content.Context;
import android.util.Log;

/**
 * 根据debug变量取得不同的url
 */
public class MFUrlStr {

	private static String url;
	/**
	 * 测试状态返回测试url否则返回真实url
	 * @param context 
	 */
	public static String getCallBackUrlStr(Context context){
		
		String istest = MFUtils.getMFConfig(context, "sdk_debug");
		Log.i("MF", "sdk is debug:" +istest);
		
		// Only the exact text "true" selects debug; null, "TRUE" or "1" all select release.
		if ("true".equals(istest)) {
			url = MFUtils.getMFConfig(context, "url_debug");
		}else {
			url = MFUtils.getMFConfig(context, "url_release");
		}
		Log.i("MF", "url:" +url); 
		return url;
	}
}
