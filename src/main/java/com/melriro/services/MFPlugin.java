package com.melriro.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * 整合好的平台。
 * 
 */
public interface MFPlugin {
	/**
	 * 所有后续操作的前操作。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void applicationInit(Activity activity);

	/**
	 * 所有后续操作的后操作。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void applicationDestroy(Activity activity);

	/**
	 * The amount is in fen and count is the number of units; the context must be an Activity,
	 * since implementations cast it to run on the UI thread.
	 */
	abstract void charge(Context context, String itemName, int amount,
			int count, String callbackInfo,String callbackUrl, PayCallBack callback);
	
	/**
	 * 支付
	 * 
	 * @param context
	 *            上下文对象。必须是Activity
	 * @param amount
	 *            计费点的价格（分）
	 * @param unitName
	 *            本次购买的项目
	 * @param count
	 *            购买项目的计数
	 * @param callbackInfo
	 *            购买成功或失败后会将该对象传回，此处可传入简单的辅助数据
	 * @param callbackUrl
	 *            回调地址
	 * @param callback
	 *            购买完成后的用户回调对象
	 */
	abstract void pay(Context context, int amount, String unitName,
			int count, String callbackInfo,String callbackUrl,  PayCallBack callback);

	/**
	 * 
	 * 充值
	 * 
	 * @param context
	 * @param productId
	 * @param productName
	 * @param productDesc
	 * @param itemName
	 * @param amount
	 * @param callbackInfo
	 * @param callback
	 */
	abstract void charge(Context context, String productId,
			String productName, String productDesc, String itemName, float amount,
			String callbackInfo, PayCallBack callback);
	
	/**
	 * 
	 * 充值
	 * 
	 * @param context
	 * @param productId
	 * @param productName
	 * @param productDesc
	 * @param itemName
	 * @param amount
	 * @param callbackInfo
	 * @param callback
	 * @param packageName
	 */
	abstract void charge(Context context, String productId,
			String productName, String productDesc, String itemName, float amount,
			String callbackInfo, PayCallBack callback, String packageName);

	/**
	 * 登出。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void logout(final Activity activity,Object customParams);

	/**
	 * 登入。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void login(final Activity activity,Object customParams);
	
	 

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	abstract void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onCreate(Activity activity);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onDestroy(final Activity activity);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param intent
	 *            Intent
	 */
	abstract void onNewIntent(Intent intent);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onPause(Activity activity);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onRestart(Activity activity);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onResume(Activity activity);

	/**
	 * 使所有接入单位的相应ActivityState方法被调用。
	 * 
	 * @param activity
	 *            Activity
	 */
	abstract void onStop(Activity activity);

	/**
	 * 设置扩展数据。
	 * 
	 * @param activity
	 * @param json
	 */
	abstract void setExtData(Activity activity, String json);
	
	   /**
	    * 退出游戏界面。
	    * @param activity
	    * @param callback
	    */
	   void exit(Activity activity,MFExitCallback callback);
	
	/** 设置回调函数 */
	abstract void setUserListener(Activity activity,MFUserListenerStub userListenerStub);
	
	/**
	    * 设置角色信息
	    * @param context
	    * @param userId
	    * @param roleName
	    * @param roleLevel
	    * @param zoneId
	    * @param zoneName
	    */
	void setMFRoleData(Context context ,String userId, String roleName, String roleLevel, String zoneId, String zoneName);
	
	/**
	 * A null listener makes later setMFRoleData calls do nothing.
	 */
	void setMFRoleDataListener(MFRoleDataListenerStub mfRoleDataListenerStub);
	
}
