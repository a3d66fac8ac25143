package com.melriro.services;

import android.util.Log;

/**
 * Static entry points for Unity; each one hands off to MFU3DStub's single instance.
 */
public class U3DHelper {

	/**
	 * 支付
	 * 
	 * @param price
	 * @param itemName
	 * @param count
	 * @param callbackInfo
	 * @param channel
	 */
	public static void pay(int price, String itemName, int count,
			String callbackInfo, String channel) {		
		// Logs the call and its arguments before handing it off.
		Log.d("MFU3D", "pay(" + price + ", " + itemName + ", " + count + ", " + callbackInfo + ", " + channel + ")");
		MFU3DStub.getInstance().pay(price, itemName, count, callbackInfo,
				channel);
	}

	/**
	 * 登录
	 * 
	 * @param channel
	 */
	public static void login(String channel) {
		Log.d("MFU3D", "login(" + channel + ")");
		MFU3DStub.getInstance().login(channel);
	}

	/**
	 * 退出登录
	 * 
	 * @param channel
	 */
	public static void logout(String channel) {
		Log.d("MFU3D", "logout(" + channel + ")");
		MFU3DStub.getInstance().logout(channel);
	}
	
	/**
	 * 设置用户监听
	 */
	public static void setUserListener() {
		Log.d("MFU3D", "setUserListener()");
		MFU3DStub.getInstance().setUserListener();
	}

	public static void exit() {
		Log.d("MFU3D", "exit()");
		MFU3DStub.getInstance().exit();
	}
	
	/**
	 * 提交角色数据
	 * 
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 */
	public static void setRoleData(String roleId, String roleName,
			String roleLevel, String serverId, String serverName) {
		// Unlike most calls here, this one does not log.
		MFU3DStub.getInstance().setRoleData(roleId, roleName, roleLevel, serverId, serverName);
	}
	
	public static String getManifestMeta(String key) {
		return MFU3DStub.getInstance().getManifestMeta(key);
	}
	
	public static void setExtData(String extData) {
		MFU3DStub.getInstance().setExtData(extData);
	}

	/**
	 * Passes chargeID, amount, ratio, roleId and payChannel unchanged to MFU3DStub.
	 */
	public static void charge(String chargeID, int amount, int ratio,
			String roleId, String payChannel) {
		Log.d("MFU3D", "charge(" + chargeID + ", " + amount + ", " + ratio + ", " + roleId + ", " + payChannel + ")");
		MFU3DStub.getInstance().charge(chargeID, amount, ratio, roleId, payChannel);
	}
}
