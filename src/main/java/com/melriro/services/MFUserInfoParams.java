/*
 * Request values for the user-info lookup, set only through the constructors.
 */
package com.melriro.services;

public class MFUserInfoParams {
	private String channel;
	private String token;
	private String productCode;
	private String channelUserId;
	
	/**
	 * Leaves channelUserId null, so no userId is sent. The argument order differs from the
	 * four-argument form, which takes channelUserId first.
	 */
	public MFUserInfoParams(String token, String productCode, String channel) {
		this.token = token;
		this.productCode = productCode;
		this.channel = channel;
	}
	
	public MFUserInfoParams(String channelUserId, String token, String productCode, String channel) {
		this.channelUserId = channelUserId;
		this.token = token;
		this.productCode = productCode;
		this.channel = channel;
	}
	public String getChannel() {
		return channel;
	}
	
	public String getProductCode() {
		return productCode;
	}
	
	public String getToken() {
		return token;
	}


	public String getChannelUserId() {
		return channelUserId;
	}
	

}
