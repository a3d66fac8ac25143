/*
 * Holds a logged-in user's channel user id, channel id, token, name and product code, all set by
 * the constructor. userId is not set there and stays null until setUserId is called.
 */
package com.melriro.services;

public class MFUserInfo {
	private String channelUserId;
	private String channelID;
	private String token;
	private String userId;
	private String username;
	private String productCode;
	

	public MFUserInfo(String channelUserId, String channelID, String token,
			String username, String productCode) {
		this.channelUserId = channelUserId;
		this.channelID = channelID;
		this.token = token;
		this.username = username;
		this.productCode = productCode;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getUserId() {
		return userId;
	}
	
	public String getProdcutCode() {
		return productCode;
	}

	public String getToken() {
		return token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUsername() {
		return username;
	}
	
	/**
	 * The only setter; every other field is fixed at construction.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
