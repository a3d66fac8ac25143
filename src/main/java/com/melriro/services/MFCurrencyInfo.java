/*
 * Read-only description of a currency: its name, its unit name and the money value of one unit,
 * which MFChargeParams divides prices by.
 */
package com.melriro.services;

public class MFCurrencyInfo {
	
	private String currencyName;
	private String unitName;
	private MFMoneyInfo unitValue;

	public MFCurrencyInfo(String currencyName,String unitName,MFMoneyInfo unitValue){
		this.currencyName = currencyName;
		this.unitName = unitName;
		this.unitValue = unitValue;
	}
	
	public String getCurrencyName() {
		return currencyName;
	}
	
	public MFMoneyInfo getUnitValue() {
		return unitValue;
	}
	
	public String getUnitname() {
		return unitName;
	}
}
