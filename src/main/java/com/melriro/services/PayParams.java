/*
 * Holds a payment's amount, description, callback info, callback and channel. All are set once in
 * the constructor and exposed only through getters.
 */
package com.melriro.services;

import java.math.BigDecimal;

public class PayParams {

	/**
	 * 价格
	 */
	private BigDecimal amount;

	/**
	 * 道具名称或充值描述
	 */
	private String description;

	/**
	 * 回调信息
	 */
	private String callbackInfo;

	/**
	 * 回调实现
	 */
	private PayCallBack callBack;

	/**
	 * 支付渠道
	 */
	private String channel;

	/**
	 * None of the arguments is checked, so nulls pass straight through to the getters.
	 */
	public PayParams(BigDecimal amount, String description,
			String callbackInfo, PayCallBack callBack, String channel) {
		this.amount = amount;
		this.description = description;
		this.callbackInfo = callbackInfo;
		this.callBack = callBack;
		this.channel = channel;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getDescription() {
		return description;
	}

	public String getCallbackInfo() {
		return callbackInfo;
	}

	public PayCallBack getCallBack() {
		return callBack;
	}

	public String getChannel() {
		return channel;
	}

}
