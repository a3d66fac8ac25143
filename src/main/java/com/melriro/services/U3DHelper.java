package com.melriro.services;

import android.util.Log;

/**
 * Static entry points for Unity; each one hands off to MFU3DStub's single instance.
 */
public class U3DHelper {

	/**
	 * 支付
	 * 
	 * @param amount
	 * @param unitName
	 * @param count
	 * @param callbackInfo
	 * @param callbackUrl
	 */
	public static void pay(int amount, String unitName, int count,
			String callbackInfo, String callbackUrl) {		
		// Logs the call and its arguments before handing it off.
		Log.d("MFU3D", "pay(" + amount + ", " + unitName + ", " + count + ", " + callbackInfo + ", " + callbackUrl + ")");
		MFU3DStub.getInstance().pay(amount, unitName, count, callbackInfo,
				callbackUrl);
	}

	/**
	 * 登录
	 * 
	 * @param customParams
	 */
	public static void login(String customParams) {
		Log.d("MFU3D", "login(" + customParams + ")");
		MFU3DStub.getInstance().login(customParams);
	}

	/**
	 * 退出登录
	 * 
	 * @param customParams
	 */
	public static void logout(String customParams) {
		Log.d("MFU3D", "logout(" + customParams + ")");
		MFU3DStub.getInstance().logout(customParams);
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
	 * Passes itemName, amount, count, callbackInfo and callbackUrl unchanged to MFU3DStub.
	 */
	public static void charge(String itemName, int amount, int count,
			String callbackInfo, String callbackUrl) {
		Log.d("MFU3D", "charge(" + itemName + ", " + amount + ", " + count + ", " + callbackInfo + ", " + callbackUrl + ")");
		MFU3DStub.getInstance().charge(itemName, amount, count, callbackInfo, callbackUrl);
	}
}
