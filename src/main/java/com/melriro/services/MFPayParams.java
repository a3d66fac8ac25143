package com.melriro.services;

/**
 * 
 * 计费所需要的参数。
 * 
 * 
 */
public class MFPayParams {
	/** 钱 */
	private MFMoneyInfo amount;
	/** 计费点名称 */
	private String unitName;
	/** 计费点计数 */
	private int count;
	
	/** callbackInfo */
	private String callbackInfo;

	/** callbackUrl */
	private String callbackUrl;
	
	/** 用户回调 */
	private PayCallBack callBack;
	/**
	 * 计费点ID 
	 */
	private String channel;
	/**
	 * 构造拥有参数的对象。
	 * 
	 * @param amount
	 *            金额
	 * @param unitName
	 *            计费点的名称
	 * @param count
	 *            计费点的计数
	 * @param callbackInfo
	 *            购买成功或失败后会将该对象传回，此处可传入简单的辅助数据
	 * @param callbackUrl
	 *            回调地址
	 * @param callBack
	 *            购买完成后的用户回调对象
	 * @param channel 
	 *            支付方式
	 */
	public MFPayParams(MFMoneyInfo amount, String unitName, int count,
			String callbackInfo, String callbackUrl, PayCallBack callBack, String channel) {
		// amount is the total to be charged, in fen when built by MFPluginAchieve.pay.
		this.amount = amount;
		this.unitName = unitName;
		this.count = count;
		this.callbackInfo = callbackInfo;
		this.callbackUrl = callbackUrl;
		this.callBack = callBack;
		// When built by MFPluginAchieve.pay, this is the value of MFUtils.getChannel for the
		// context.
		this.channel = channel;
	}

	/**
	 * 获取金额。
	 * 
	 * @return 金额
	 */
	public MFMoneyInfo getAmount() {
		return amount;
	}

	/**
	 * 获取计费点的回调。
	 * 
	 * @return 回调对象
	 */
	public PayCallBack getCallBack() {
		return callBack;
	}

	/**
	 * 获取MF回调时的辅助数据。
	 * 
	 * @return 回调数据
	 */
	public String getCallbackInfo() {
		return callbackInfo;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}


	/**
	 * 获取支付渠道
	 * 
	 * @return 支付渠道
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 获取数量。
	 * 
	 * @return 数量
	 */
	public int getCount() {
		return count;
	}

	/**
	 * 获取计费点名称。
	 * 
	 * @return 计费点名称
	 */
	public String getUnitName() {
		return unitName;
	}
}
