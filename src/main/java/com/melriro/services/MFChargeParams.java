/*
 * Carries one charge request's data to the charger. The constructor fixes everything except the
 * amount, which stays 0 until setAmmount, and the source currency, which can be replaced later.
 * The pay callback travels with the request, so the charger can report the outcome through it.
 */
package com.melriro.services;

import java.math.BigDecimal;

public class MFChargeParams{
	private  MFMoneyInfo unitPrice;
	/**
	 * Not a constructor argument; it is 0 until setAmmount is called.
	 */
	private int ammount;
	private String callbackInfo;
	private String chargeName;
	private String chargeDesc;
	private String itemName;
	private String channelId;
	private String packageName;
	private PayCallBack payCallback;
	private MFCurrencyInfo chargeFromCurrency;
	private String callbackUrl;
	private int chargeId;
	
	public MFChargeParams(
			String callbackInfo,
			MFMoneyInfo unitPrice,
			int chargeId,
			String chargeName,
			String chargeDesc,
			String itemName,
			String channelId,
			String packageName,
			String callbackUrl,
			PayCallBack payCallback,
			MFCurrencyInfo chargeFromCurrency){
		this.callbackInfo = callbackInfo;
		this.unitPrice = unitPrice;
		this.chargeId = chargeId;
		this.chargeName = chargeName;
		this.chargeDesc = chargeDesc;
		this.itemName = itemName;
		this.channelId = channelId;
		this.packageName = packageName;
		this.callbackUrl = callbackUrl;
		this.payCallback = payCallback;
		this.chargeFromCurrency = chargeFromCurrency;
	}

	public int getAmmount(){
		return ammount;
	}
	
	public String getCallbackInfo(){
		return callbackInfo;
	}
	public String getCallbackUrl(){
		return callbackUrl;
	}
	public String getChannelId(){
		return channelId;
	}
	public String getChargeDesc(){
		return chargeDesc;
	}
	public MFCurrencyInfo getChargeFromCurrency(){
		return chargeFromCurrency;
	}
	public int getChargeId(){
		return chargeId;
	}
	public String getChargeName(){
		return chargeName;
	}
	public String getItemName(){
		return itemName;
	}
	public String getPackageName(){
		return packageName;
	}
	public PayCallBack getPayCallBack(){
		return this.payCallback;
	}
	/**
	 * Divides the unit price by the money value of one unit of the source currency via
	 * MFMoneyInfo.divide. It throws NullPointerException if the price or the currency is null.
	 */
	public BigDecimal getUnitPriceInChargeFromCurrency(){
		return unitPrice.divide(chargeFromCurrency.getUnitValue());
	}
	
	public MFMoneyInfo getUnitPriceMoney(){
		return unitPrice;
	}
	
	public void setAmmount(int ammount){
		this.ammount = ammount;
	}

	/**
	 * Replaces the currency given to the constructor, which changes what
	 * getUnitPriceInChargeFromCurrency divides by.
	 */
	public void setChargeFromCurrency(MFCurrencyInfo toCurrencyInfo){
		this.chargeFromCurrency = toCurrencyInfo;
	}
}
