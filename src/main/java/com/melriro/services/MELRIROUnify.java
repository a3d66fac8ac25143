/*
 * Gates channel-specific features behind a capability table. hasMethod checks a fixed list of
 * feature names and fills contain, and each do method acts only when its slot is true. Only
 * entering the user centre can be enabled; it forwards to UCGameSDK and reports the mapped status
 * code through the UnifyListener passed in. hasMethod must run before any do method, because
 * contain is created there.
 */
package com.melriro.services;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

/**
 * 
 * 统一调用机制
 * 先通过hasMethod检测渠道是否具备某方法，再调用对应的do方法，不具备则不执行
 * 
 */
public class MELRIROUnify {

	/**
	 * Lazily created shared instance, returned by getInstence.
	 */
	private static MELRIROUnify instance;
	/**
	 * Slots in order: user centre, addiction prevention, real-name registration, update check.
	 */
	private boolean[] contain;
	private UnifyListener listener;

	private MELRIROUnify() {
	}

	public static  MELRIROUnify getInstence(){
		if (instance==null) {
			instance=new MELRIROUnify();
		}
		return instance;
	}
	
	
	/**
	 * 检测是否具备某方法
	 * @param methodName
	 */
	public boolean[] hasMethod(String[] methodName){
		// The returned array has the input's length, but entries 0 to 3 are read, so the input
		// needs at least four names unless an earlier name mismatches.
		contain=new boolean[methodName.length];
		// Names are compared in order and checking stops at the first mismatch, which is logged;
		// any mismatch leaves every slot false. Example:
		// {"userCenter","addictionPrevention","realNameRegister","checkUpdate"} gives
		// {true,false,false,false}.
		if (!"userCenter".equals(methodName[0])) { //进入用户中心
			Log.e(MELRIROUnify.class.getSimpleName(),"methodName do not match userCenter");
		}else if (!"addictionPrevention".equals(methodName[1])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match addictionPrevention");
		}else if (!"realNameRegister".equals(methodName[2])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match realNameRegister");
		}else if (!"checkUpdate".equals(methodName[3])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match checkUpdate");
		}else{
			contain[0]=true;
			contain[1]=false;
			contain[2]=false;
			contain[3]=false;
		}
		return contain;
	}
	
	/**
	 * 
	 * 1//进入用户中心
	 */
	public void doEnterUserCenter(Context context,UnifyListener listener){
		// The field keeps the latest listener, while the SDK callback uses the parameter captured
		// at this call.
		this.listener=listener;
		if (contain[0]) {
			try {
				//判定存在并执行
				UCGameSDK.defaultSDK().enterUserCenter(context, new UCCallbackListener<String>() {

					@Override
					public void callback(int statusCode, String result) {
						// Status codes map -11 to not logged in, -10 to not initialised, 0 to success,
						// and anything else to failure.
						int code;
						switch (statusCode) {
						case -11:
						
							code=UnifyStatusCode.ENTER_PLAT_NO_LOGIN;
						
							break;
						case -10: 
							
							code=UnifyStatusCode.ENTER_PLAT_NO_INIT;
						
							break;
						case 0:
						
							code=UnifyStatusCode.ENTER_PLAT_SUCCESS;
						
							break;
						default:
							code=UnifyStatusCode.ENTER_PLAT_FAIL;
							break;
						}
						// Completion reports the status of this entry, once the SDK has given it.
						Bundle bundle=new Bundle();
						bundle.putInt("enterUserCenter", code);
						listener.onComplete(bundle);
					}
					
				});
				
				
				
			} catch (UCCallbackListenerNullException e) {
				// A null-listener exception from the SDK is reported twice: once as the exception
				// itself and once as a bundle with its message under "err".
				listener.onException(e);
				Bundle bundle=new Bundle();
				bundle.putString("err", e.getMessage());
				listener.onError(bundle);
				e.printStackTrace();
			}
		}
	}
	/**
	 * 2
	 * 提交个人afc
	 */
	public void doAddictionPrevention(Context context,MFUserInfo info,UnifyListener listener){
		// hasMethod never sets slot 1 to true, so nothing runs here.
		if (contain[1]) {
			
		}
	}

	/**
	 * 3
	 * 提交实名注册
	 */
	public void doRealNameRegister(Context context,MFUserInfo info,UnifyListener listener){
		if (contain[2]) {
		}
	}
	/**
	 * 4
	 * 检查更新
	 */
	public void doCheckUpdate(){
		if (contain[3]) {
		}
	}
}
