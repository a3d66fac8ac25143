/*
 * Order client that works like MFOrderImpl, except that its loading and failure texts are fixed
 * English strings, so the host package needs no string resources for them.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class MFOrderNoRes extends MFOrderImpl {
	 
	public MFOrderNoRes(Activity context, Map<String, String> params) {
		super(context, params);
	}

	public MFOrderNoRes(Context context) {
		super(context);
	}

	/**
	 * 获取订单创建失败时的提示信息。
	 * 
	 * @return 提示信息
	 */
	@Override
	String getFailedMessage() {
		return "Failed to create order";
	}

	/**
	 * 获取订单创建中时的提示信息。
	 * 
	 * @return 提示信息
	 */
	@Override
	String getLoadingMessage() {
		return "creating order";
	}
}
