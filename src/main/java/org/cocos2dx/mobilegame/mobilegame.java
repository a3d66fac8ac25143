/*
 * Main Cocos2d-x activity: it loads the native game library, forwards every lifecycle event to the
 * MELRIRO aggregate SDK and bridges native code to the channel SDK. Native code calls
 * CallJavaFunction with a method number and JSON text to log in, log out, pay, exit or open
 * channel features. Results go back through Cocos2dxHelper.CallNativeFunction under the E_ and
 * CALL_NATIVE_ ids. onCreate must run first: it sets the static instance used by all other calls,
 * registers the login listener and fills m_bHasMethods, which gates the addiction prevention, real
 * name and capability queries.
 */
package org.cocos2dx.mobilegame;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;

import com.melriro.services.MFExitCallback;
import com.melriro.services.MELRIRO;
import com.melriro.services.MELRIROUnify;
import com.melriro.services.MFUserInfo;
import com.melriro.services.MFUserListenerStub;
import com.melriro.services.PayCallBack;
import com.melriro.services.UnifyListener;
import com.morefun.sdk.MorefunSdkManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.playvideo.VedioActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class mobilegame extends Cocos2dxActivity{
	/**
	 * Holds one flag per name in the methods array of onCreate, in the same order: userCenter,
	 * addictionPrevention, realNameRegister, checkUpdate. All are false until onCreate replaces
	 * the array.
	 */
	public boolean[] m_bHasMethods = {false,false  ,false,false}; 


	static {
		System.loadLibrary("game");
	}
	
	/**
	 * These are ids for Cocos2dxHelper.CallNativeFunction. Login results go out under E_recharge,
	 * logout under E_usercenter, and a confirmed exit under E_showFloatWindow.
	 */
	public static final int E_recharge					=0;		//充值
	public static final int E_usercenter				=1;		//用户中心
	public static final int E_logout					=2;		//退出
	public static final int E_showFloatWindow			=3;		//显示浮点
	public static final int CALL_NATIVE_GY_EXIT		=8; 	//对外接口强制退出

	public static MorefunSdkManager m_morefunsdk;

	public static String muserID = "";

	 public static Intent intent;

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟sdk调用
		MobclickAgent.onResume(this);

		// Lifecycle calls pass the static instance, which onCreate set to this activity.
		MELRIRO.getInstance().onResume(instance);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		MELRIRO.getInstance().onPause(instance);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// UC 调用
		MELRIRO.getInstance().onStop(instance);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//应用的销毁
		MELRIRO.getInstance().applicationDestroy(instance);
		// UC 调用
		MELRIRO.getInstance().onDestroy(instance);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// UC 调用
		MELRIRO.getInstance().onRestart(instance);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 聚合SDK调用
		MELRIRO.getInstance().onActivityResult(instance,requestCode,resultCode,data);
	}
	
	public static mobilegame instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set first because the SDK callbacks and every later MELRIRO call use instance, not this.
		instance = this;
		// finish() only schedules the close; the rest of onCreate still runs, so the SDKs are
		// initialized even on devices without OpenGL ES 2.0.
		if (detectOpenGLES20()) {
			intent=new Intent(this, VedioActivity.class);
		}
		else{
			finish();
		}

		m_morefunsdk = MorefunSdkManager.GetInstance();
		m_morefunsdk.Init(instance);

		MobclickAgent.setCatchUncaughtExceptions(true);

		MELRIRO.getInstance().applicationInit(this);
		// UC 调用
		MELRIRO.getInstance().onCreate(this);

		// 注册登陆回调
		MELRIRO.getInstance().setUserListener(instance, new MFUserListenerStub() {
			@Override
			public void onLoginSuccess(MFUserInfo userInfo,Object customParams) {
				// Kept for the addiction prevention and real name calls in CallJavaFunction. It
				// stays null until a login succeeds and is not cleared on logout.
				mobilegame.this.userInfo=userInfo;
				try
				{
					JSONObject ujo = new JSONObject();
					// Success sends code 1 with the token, channel user id, channel id and product
					// code as one JSON string; on a JSONException nothing is sent.
					ujo.put("code",1);
					ujo.put("token",userInfo.getToken());
					ujo.put("userid",userInfo.getChannelUserId());
					ujo.put("platform",userInfo.getChannelID());
					ujo.put("productCode",userInfo.getProdcutCode());
					Cocos2dxHelper.CallNativeFunction(E_recharge, ujo.toString());
				}
				catch (JSONException ex)
				{
				}
			}

			@Override
			public void onLoginFailed(String message,Object customParams) {
				try
				{
					JSONObject ujo = new JSONObject();
					// Failure sends only code 0; the message is not passed on.
					ujo.put("code",0);
					Cocos2dxHelper.CallNativeFunction(E_recharge, ujo.toString());
				}
				catch (JSONException ex)
				{
				}
			}

			@Override
			public void onLogout(Object customParams) {
				Cocos2dxHelper.CallNativeFunction(E_usercenter,"1");
			}


		});

		//检查第三方的能力
		final String[] methods = new String[]{
			"userCenter", 
			"addictionPrevention", 
			"realNameRegister", 
			"checkUpdate"
		};

		m_bHasMethods = MELRIROUnify.getInstence().hasMethod(methods);
	}

	MFUserInfo userInfo;

	@Override
	public String CallJavaFunction(String strData, int nMethod){
		super.CallJavaFunction(strData, nMethod);
		String strInfo = "";

		try {
			if (strData.equals("")) {
				// With an empty object, case 6 fails at its first getString, and the catch below
				// returns the empty string.
				strData = "{}";
			}
			// Only 13 and 17 return a value, "1" or "0"; every other method returns the empty
			// strInfo, as does any JSONException.
			switch (nMethod){
				case  0:	// 防沉迷认证
				{
					if (m_bHasMethods[1]) {
						MELRIROUnify.getInstence().doAddictionPrevention(instance,userInfo,
								new UnifyListener() {
									@Override
									public void onException(Exception e) {
									}

									@Override
									public void onError(Bundle values) {
									}

									@Override
									public void onComplete(Bundle values) {
										// getInt gives 0 when code is absent, so only an explicit
										// 1 chains into real name registration.
										int ncode = values.getInt("code");
										if(ncode == 1){
											//防沉迷认证完成 接着完成实名注册
											MELRIROUnify.getInstence().doRealNameRegister(instance,userInfo,
													new UnifyListener() {
														@Override
														public void onException(Exception e) {
														}

														@Override
														public void onError(Bundle values) {
														}

														@Override
														public void onComplete(Bundle values) {
														}

														@Override
														public void onCancel() {
														}
													}
											);
										}
									}

									@Override
									public void onCancel() {
									}
								}
						);

					}

				}
				break;
				case  1:	// 实名注册
				{
					if (m_bHasMethods[2]) {
						MELRIROUnify.getInstence().doRealNameRegister(instance,userInfo,
								new UnifyListener() {
									@Override
									public void onException(Exception e) {
									}

									@Override
									public void onError(Bundle values) {
									}

									@Override
									public void onComplete(Bundle values) {
									}

									@Override
									public void onCancel() {
									}
								}
						);
					}
				}
				break;
				case  2:		//退出游戏
					UCExitAPP();		//UC
					break;
				case  3:	// 用户中心
					AccountCenter();	//UC
					break;
				case  4:
					// Login and logout pass an empty custom parameter; results arrive through the
					// listener registered in onCreate.
					MELRIRO.getInstance().login(instance,"");
					break;
				case  5:
					MELRIRO.getInstance().logout(instance,"");
					break;
				case  6:		//充值
				{
					// All seven keys must be present; a missing one throws JSONException and no
					// payment starts.
					JSONObject jo = (JSONObject) new JSONTokener(strData).nextValue();
					String item = jo.getString("item");

					String order = jo.getString("order");
					String userId = jo.getString("userId");
					String serverId = jo.getString("serverId");
					String url = jo.getString("url");
					String singlePrice = jo.getString("singlePrice");
					String amount = jo.getString("amount");
					ThreePartyReChargeSDK(item,order,userId,serverId,url,singlePrice,amount);				//UC
				}
				break;
				case  13:
				{
					// 13 reports the userCenter flag.
					if (m_bHasMethods[0]) {
						return "1";
					}
					return "0";
				}
				case  17:
				{
					// 17 reports the realNameRegister flag, the same one that gates case 1.
					if (m_bHasMethods[2]){
						return "1";
					}
					return "0";
				}
				case  7:
				{

				}
				break;
			}
		}
		catch (JSONException e) {
		}
		return strInfo;
	}
	
	// 第三方 支付接口
	public  void  ThreePartyReChargeSDK(String item,String order,String userId,String serverId,String url,String singlePrice,String amount)
	{
		HashMap<String, String> hm=new HashMap<String, String>();
		hm.put("serverFlag", serverId);

		// A non-numeric amount or singlePrice throws NumberFormatException, which the
		// JSONException catch in CallJavaFunction does not cover.
		int count = Integer.parseInt(amount);
		// The price is turned into cents, and the product may miss a whole number: 0.29 gives
		// 28.999999999999996, which Math.round makes 29.
		double cents = 100 * Double.parseDouble(singlePrice);		
		
		// The product name is fixed to 元宝, the count is amount, and the order id and callback url
		// come from the caller. Both result callbacks are empty, so native code gets no payment
		// result from here.
		MELRIRO.getInstance().pay(instance, (int)Math.round(cents), "元宝", count, order, url,
				new PayCallBack() {
					@Override
					public void onSuccess(String msg) {
					}
			
					@Override
					public void onFail(String msg) {
					}
				});				
	}


	private boolean detectOpenGLES20() {

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
		// so 0x20000 is 2.0, and 0x30000 for 3.0 also passes.
		return (info.reqGlEsVersion >= 0x20000);
	}

	public void UCExitAPP(){
		// If the channel offers no exit screen, native code gets CALL_NATIVE_GY_EXIT; if the
		// channel confirms an exit, it gets E_showFloatWindow, id 3.
		MELRIRO.getInstance().exit(instance, new MFExitCallback() {
			@Override
			public void onNo3rdExiterProvide() {
				//没有第三方退出，则直接由您的App个性化处理。
				Cocos2dxHelper.CallNativeFunction(CALL_NATIVE_GY_EXIT,"");
			}

			@Override
			public void onExit() {
				//直接退出游戏
				Cocos2dxHelper.CallNativeFunction(E_showFloatWindow,"");

			}
		});
	}
	
	public void AccountCenter(){
		// Opens the channel user center; all four callbacks are empty, so native code hears
		// nothing back.
		MELRIROUnify.getInstence().doEnterUserCenter(instance, new UnifyListener() {
			@Override
			public void onException(Exception e) {
			}

			@Override
			public void onError(Bundle values) {
			}

			@Override
			public void onComplete(Bundle values) {
			}
			public void onCancel() {
			}

		});
	}
}
