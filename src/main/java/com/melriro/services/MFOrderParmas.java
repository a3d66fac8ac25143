package com.melriro.services;

import java.math.BigDecimal;

/**
 * 
 * 创建平台订单的参数。
 * 
 * 
 */
public class MFOrderParmas {

	/** callbackInfo */
	private String callbackInfo;

	/** 计费点ID */
	private String channel;

	/** 订单总额 */
	private MFMoneyInfo total;
	
	/** callbackUrl */
	private String callbackUrl;

	/**
	 * 构造拥有参数的对象。
	 * 
	 * @param params
	 *            计费参数
	 * @param ammount
	 *            数量
	 */
	public MFOrderParmas(MFChargeParams params, int ammount) {
		callbackInfo = params.getCallbackInfo();

		channel = params.getChannelId();

		// With the MFFixPay description, the chargeId is itself the price in fen and ammount is
		// ignored.
		if("MFFixPay".equals(params.getChargeDesc())){
			/**
			 * 计费点ID即为以分为单位的金额
			 */
			total = MFMoneyInfo.createFromRMBFen(new BigDecimal(params.getChargeId()));
		}else{
			/**
			 *  计算总价
			 */
			total = params.getUnitPriceMoney().multiply(new BigDecimal(ammount));
		}
		
		callbackUrl = params.getCallbackUrl();
	}
	
	/**
	 * 构造拥有参数的对象。
	 * 
	 * @param params
	 *            计费参数
	 */
	public MFOrderParmas(
			MFPayParams params) {

		callbackInfo = params.getCallbackInfo();
		// The amount is used as the total as given and is not multiplied by count.
		total = params.getAmount();
		channel = params.getChannel();
		callbackUrl = params.getCallbackUrl();
	}

	/**
	 * 构造拥有参数的对象。
	 * 
	 * @param callbackInfo
	 *            回调时的辅助数据
	 * @param channel
	 *            计费点
	 * @param total
	 *            总金额
	 * @param callbackurl
	 *            回调url
	 */
	public MFOrderParmas(String callbackInfo, String channel, MFMoneyInfo total, String callbackurl) {
		this.callbackInfo = callbackInfo;
		this.channel = channel;
		this.total = total;
		this.callbackUrl = callbackurl;
	}

	/**
	 * 获取回调时的辅助数据。
	 * 
	 * @return 回调数据
	 */
	public String getCallbackInfo() {
		return callbackInfo;
	}

	/**
	 * 获取回调地址
	 * 
	 * @return 回调地址
	 */
	public String getCallbackUrl() {
		return callbackUrl;
	}

	/**
	 * 获取计费点ID
	 * 
	 * @return 计费点ID
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 获取总金额。
	 * 
	 * @return 总金额
	 */
	public MFMoneyInfo getTotal() {
		return total;
	}
}
