/*
 * Parsed reply of the user-info lookup. token is null when the reply lacks it, and userId is set
 * afterwards only if the reply contains it.
 */
package com.melriro.services;

public class MFUserInfoResult {
	private String channelUserId;
	private String token;
	private String userId;
	
	public MFUserInfoResult(String channelUserId, String token) {
		this.channelUserId = channelUserId;
		this.token = token;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public String getToken() {
		return token;
	}

	public String getChannelUserId() {
		return channelUserId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}

}
