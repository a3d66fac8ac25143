/*
 * Holds the category, channel and product code for a charge product request; they are set once in
 * the constructor and only read back.
 */
package com.melriro.services;

public class ChargeProductReceiveParams {
	
	private String category;
	private String channel;
	private String productCode;
	
	
	public ChargeProductReceiveParams(String newCategory,String newChannel,String newProductCode) {
		this.category = newCategory;
		this.channel = newChannel;
		this.productCode = newProductCode; 
	}
	
	public String getCategory() {
		return this.category;
	}
	
	public String getChannel() {
		return this.channel;
	}
	
	public String getProductCode() {
		return this.productCode;
	}
	
}
