/*
 * Holds a charge product's name and id, plus an optional JSONObject; the two-argument constructor
 * leaves obj null.
 */
package com.melriro.services;

import org.json.JSONObject;

public class ChargeProductItem {
	
	private String chargeName;
	private String chargeProductID;
	
	private JSONObject obj;
	
	public ChargeProductItem(String name,String productID,JSONObject obj) {
		this.chargeName = name;
		this.chargeProductID = productID;
		this.obj = obj;
	}
	
	public ChargeProductItem(String name,String productID) {
		this.chargeName = name;
		this.chargeProductID = productID;
	}
	
	public String getChargeName() {
		return chargeName;
	}
	
	public String getchargeProductID() {
		return chargeProductID;
	}
	
	public JSONObject getObj() {
		return obj;
	}
	
}
