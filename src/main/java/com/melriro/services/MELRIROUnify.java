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
	 * Lazily created singleton; not synchronized, so the first call should come from one thread.
	 */
	private static MELRIROUnify instace;
	private boolean[] contain;
	private UnifyListener listener;
	private int code=3;

	private MELRIROUnify() {
	}

	public static  MELRIROUnify getInstence(){
		if (instace==null) {
			instace=new MELRIROUnify();
		}
		return instace;
	}
	
	
	/**
	 * 检测是否具备某方法
	 * @param methodName
	 */
	public boolean[] hasMethod(String[] methodName){
		contain=new boolean[methodName.length];
		if (!"userCenter".equals(methodName[0])) { //进入用户中心
			Log.e(MELRIROUnify.class.getSimpleName(),"methodName do not match userCenter");
		}else if (!"addictionPrevention".equals(methodName[1])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match addictionPrevention");
		}else if (!"realNameRegister".equals(methodName[2])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match realNameRegister");
		}else if (!"checkUpdate".equals(methodName[3])) {
			Log.e(MELRIROUnify.class.getSimpleName(), "methodName do not match checkUpdate");
		}else{
			// Only the user centre is reported as supported; the other three entries always stay
			// false.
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
		this.listener=listener;
		if (contain[0]) {
			try {
				//判定存在并执行
				UCGameSDK.defaultSDK().enterUserCenter(context, new UCCallbackListener<String>() {

					@Override
					public void callback(int statusCode, String result) {
						// Status codes map -11 to 0, -10 to 1, 0 to 2, and anything else to 3.
						switch (statusCode) {
						case -11:
						
							code=0;
						
							break;
						case -10: 
							
							code=1;
						
							break;
						case 0:
						
							code=2;
						
							break;
						default:
							code=3;
							break;
						}
						// Completion reports the status of this entry, once the SDK has given it.
						Bundle bundle=new Bundle();
						bundle.putInt("enterUserCenter", code);
						listener.onComplete(bundle);
					}
					
				});
				
				
				
			} catch (UCCallbackListenerNullException e) {
				listener.onException(e);
				Bundle budle=new Bundle();
				budle.putString("err", e.getMessage());
				listener.onError(budle);
				e.printStackTrace();
			}
		}
	}
	/**
	 * 2
	 * 提交个人afc
	 */
	public void doAddictionPrevention(Context context,MFUserInfo info,UnifyListener listener){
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
