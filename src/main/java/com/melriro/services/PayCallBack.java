/*
 * Receives a payment's outcome as a success or failure message.
 */
package com.melriro.services;

public interface PayCallBack {
	/**
	 * 参数为支付成功时的返回信息
	 */
	public void onSuccess(String successInfo);

	/**
	 * 参数为支付失败时错误信息
	 */
	public void onFail(String failInfo);
}
