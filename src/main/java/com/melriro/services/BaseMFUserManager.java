/*
 * Sits between a platform SDK login and the caller's listener. On a platform login success, it
 * asks the server through MFUserInfoGetter to exchange the channel user id and token for a user
 * record, and only then reports success. setUserListener must be called before any callback fires,
 * and login must be called before onLoginSuccess so the stored Activity is set. Login failures
 * pass straight through; logout also clears the stored logged-in user.
 */
package com.melriro.services;

import android.app.Activity;
import android.util.Log;

import java.net.URLDecoder;

public abstract class BaseMFUserManager implements MFUserManagerStub, MFUserListenerStub{
	
	private MFUserListenerStub listener;
	private Activity context;
	
	protected abstract void doLogin(Activity context, String channel, Object extraInfo);
	
	/**
	 * Returns this, so SDK callbacks reach the overridden on* methods here instead of going
	 * straight to the caller's listener.
	 */
	public MFUserListenerStub getUserListener() {
		return this;
	}

	@Override
	public void login(Activity context, String channel, Object extraInfo) {
		this.context = context;
		doLogin(context, channel, extraInfo);
	}

	@Override
	public void onLoginFailed(String result, Object extraInfo) {
		listener.onLoginFailed(result, extraInfo);
	}

	@Override
	public void onLoginSuccess(final MFUserInfo user, final Object extraInfo) {
		
		Log.i("MF", "Platform SDK onLoginSuccess");
		
		MFUserInfoGetter getter = new MFUserInfoGetter(context);
		getter.fetchDataAndDo(
				new MFUserInfoParams(user.getChannelUserId(), user.getToken(), MFUtils.getProductCode(context), MFUtils.getChannel(context)), 
				new Done<MFUserInfoResult>() {

					@Override
					public void afterFailed(String error, Exception exception) {
						Log.e("MF", error, exception);
						listener.onLoginFailed("Can not get MF user id from server", extraInfo);
					}

					@Override
					public void afterSuccess(MFUserInfoResult result) {
						Log.d("MF", "final channelUserId: " + result.getChannelUserId());
						
						String username = user.getUsername();
						// Both null and empty usernames become "".
						if("".equals(username) || username == null) username = "";
						try {
							// The server's channel user id is URL-decoded as UTF-8; any exception
							// here goes to the catch and is reported as a login failure.
							MFUserInfo loginedUser = new MFUserInfo(URLDecoder.decode(result.getChannelUserId(), "utf-8"), MFUtils.getChannel(BaseMFUserManager.this.context), result.getToken(), username, MFUtils.getProductCode(context));
							loginedUser.setUserId(result.getUserId());
							// The user is stored before the listener is notified.
							MFUtils.setLoginedUser(loginedUser);
							
							Log.i("MF", "MF SDK onLoginSuccess");
							Log.i("MF", "UserID=" + result.getUserId());
							Log.i("MF", "Channel=" + MFUtils.getChannel(context));
							Log.i("MF", "ChannelUserId=" + result.getChannelUserId());
							Log.i("MF", "UserName=" + user.getUsername());
							Log.i("MF", "ProductCode=" + MFUtils.getProductCode(context));
							listener.onLoginSuccess(loginedUser, extraInfo);
							
							Log.i("MF", "MF SDK onLoginSuccess End");
						} catch (Exception e) {
							e.printStackTrace();
							listener.onLoginFailed("Can not get MF user id from server", extraInfo);
						}
					}
			
		});
	}

	@Override
	public void onLogout(Object extraInfo) {
		MFUtils.setLoginedUser(null);
		listener.onLogout(extraInfo);
	}

	@Override
	public void setUserListener(Activity context, MFUserListenerStub listener) {
		this.listener = listener;
	}
}
