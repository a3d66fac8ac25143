/*
 * Wraps the UC game SDK behind static methods. ucSdkInit reads channel settings from the MFUtils
 * config, registers a logout listener and starts the SDK. ucSdkLogin opens the SDK login and turns
 * a successful session into an MFUserInfo for the MFUtils user listener, then creates and shows
 * the floating button. The not-initialized codes in the login and logout callbacks call ucSdkInit
 * again with the same activity. The static flag is shared between ucSdkLogin and its callback, so
 * closing the login screen after a success does not also report a failure.
 */
package com.melriro.services;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class UCUtil
{
    /**
     * Created on the first getInstance call; every other method here is static and does not use
     * it.
     */
    private static UCUtil helper = null;
    /**
     * Set to 78 when ucSdkLogin starts and to 80 on a successful login; the -600 branch reports
     * failure only when it is not 80.
     */
    private static int flag;
    private static boolean inited = false;
    
    public static UCUtil getInstance()
    {
        if (helper == null)
        {
            helper = new UCUtil();
        }
        return helper;
    }

    //退出UC
    public static void ucSdkExit(){
        UCGameSDK.defaultSDK().exitSDK();
    }

    /**
     * 初始化UC SDK
     */
    public static void ucSdkInit(final Activity activity){

        // The logout listener is registered before any config is parsed, so it stays in place even
        // if a bad config value aborts the rest of init.
        try {
            // 注册登出通知回调接口
            UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {

                @Override
                public void callback(int code, String msg) {
                    // Re-running init also registers a fresh logout listener and calls initSDK
                    // again.
                    if (code == -10) {
                        //没有初始化，重新初始化
                    	ucSdkInit(activity);
                    }
                    // 通知游戏登出
                    if (code == -11 || code == 0) {
                    	MFUtils.getMFUserListener().onLogout(MFUtils.getCustomParams());
                    }
                    // For -2 the game is not notified here; the SDK is asked to log out, which
                    // reports back through this same listener.
                    if (code == -2) {
                        ucSdkLogout();
                    }
                }
            });

            GameParamInfo gpi = new GameParamInfo();
            //服务器ID
            String serverId = MFUtils.getMFConfig(activity, "uc_serverid");
            String gameId = MFUtils.getMFConfig(activity, "uc_gameid");
            String cpId = MFUtils.getMFConfig(activity, "uc_cpid");
            // parseBoolean is true only for "true" in any case. Any other value, or a missing
            // key, gives false.
            boolean isDebug = Boolean.parseBoolean(MFUtils.getMFConfig(activity, "isdebug"));
            boolean isOpenLogout = Boolean.parseBoolean(MFUtils.getMFConfig(activity, "isopenlogout"));
            
            // A missing or non-numeric uc_cpid, uc_gameid or uc_serverid makes parseInt throw
            // NumberFormatException; the generic catch below prints it, and initSDK is never
            // called.
            int _cpId = Integer.parseInt(cpId);
            int _gameId = Integer.parseInt(gameId);
            int _serverId = Integer.parseInt(serverId);
            
            gpi.setGameId(_gameId);
            gpi.setServerId(_serverId);
            gpi.setCpId(_cpId);
            // The second switch is the inverse of the isopenlogout setting, so a missing key
            // passes true.
            gpi.setFeatureSwitch(new FeatureSwitch(true, !isOpenLogout));
            
        	String orientation = MFUtils.getMFConfig(activity, "ucorientation");
        	// Only the exact string LANDSCAPE selects landscape; null, lowercase or any other
        	// value falls back to portrait.
        	if("LANDSCAPE".equals(orientation)){
        		UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);        		
        	}else{
        		UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
        	}
        	
        	String loginType = MFUtils.getMFConfig(activity, "ucloginfacetype");
        	// The widget login face is used only for the exact value USE_WIDGET; anything else,
        	// including a missing key, gets the standard face.
        	if(!"USE_WIDGET".equals(loginType)){
        		UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_STANDARD) ;
        	}else{
        		UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET) ;
        	}

            UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.WARN, isDebug, gpi, new UCCallbackListener<String>() {

                @Override
                public void callback(int code, String msg) {
                    // Only -100 is handled, by running the whole init again; every other result
                    // code is ignored, including success.
                    switch (code) {
                        case -100:
                            //重新初始化
                        	ucSdkInit(activity);
                            break;

                        default:
                            break;
                    }

                }
            });
        } catch (UCCallbackListenerNullException e) {
            Log.e("UcSDK", e.toString());

        }
        catch (Exception  ex)
        {
        	ex.printStackTrace();
        }
    }
    
    /**
     * 调用SDK的登录接口
     */
    public static void ucSdkLogin(final Activity activity) {
    	
        // 登录开始
        flag = 78;
        try {
            // The callback handles three codes: 0, -10 and -600. Any other status is dropped
            // without notifying the game.
            UCCallbackListener<String> loginCallback = new UCCallbackListener<String>() {

                @Override
                public void callback(int statuscode, String data) {
                    if (statuscode == 0) {

                        // The SDK session id and the configured server id are packed into a JSON
                        // object. Its text, as bytes in the platform default charset, goes through
                        // MFUtils.getBase16String to become the token; HashMap does not fix the
                        // key order in that text.
                        String sid = UCGameSDK.defaultSDK().getSid();

                        HashMap<String, String> loginMap = new HashMap<String, String>();
                        loginMap.put("sid", sid);
                        String serverId = MFUtils.getMFConfig(activity, "uc_serverid");
                        loginMap.put("serverId", serverId);
                        
                        JSONObject jsonobj = new JSONObject(loginMap);
                        Log.i("MELRIRO", jsonobj.toString());
                        
                        String token = MFUtils.getBase16String(jsonobj.toString().getBytes());
                        
                        // Only channel, token and product code are filled; the other two arguments
                        // are null.
                        MFUserInfo userInfo = new MFUserInfo(
                        		null, 
                        		MFUtils.getChannel(activity), 
                        		token, 
                        		null, 
                        		MFUtils.getProductCode(activity));
                        MFUtils.getMFUserListener().onLoginSuccess(userInfo, MFUtils.getCustomParams());             

                        // 登录成功
                        flag = 80;
                        // Creation is handed to runOnUiThread, which runs it at once only when
                        // this callback is already on the UI thread and otherwise queues it. The
                        // show call below then uses the size fields of MFActivityStubImpl.
                        ucSdkFloatButton(activity);
                        
                        try {
                        	UCGameSDK.defaultSDK().showFloatButton(activity, MFActivityStubImpl.floatWidth, MFActivityStubImpl.floatHigh, true);
                        } catch (UCCallbackListenerNullException e) {
                            e.printStackTrace();
                        }
                        
                    } else if (statuscode == -10) {

                        System.out.println("执行NO_INIT"+flag);
                        
                        // The game hears of the failure first, then init runs again; login itself
                        // is not retried here.
                        MFUtils.getMFUserListener().onLoginFailed("游戏没有初始化", MFUtils.getCustomParams());
                        //SDK没有初始化则重新初始化
                        ucSdkInit(activity);

                    }

                    else if (statuscode == -600) {
                        //登录界面关闭
                        System.out.println("执行LOGIN_EXIT"+flag);
                        // ucSdkLogin resets flag to 78, so it is 80 only after a success in this
                        // login attempt. Closing the screen after logging in is therefore not
                        // reported as a failure.
                        if(flag != 80)
                        {
                            System.out.println("登录失败回调"+flag);
                        	MFUtils.getMFUserListener().onLoginFailed("登录界面关闭", MFUtils.getCustomParams());

                        }

                    }
                }

            };

            // A UCCallbackListenerNullException from login is only printed; the game listener is
            // not told.
            UCGameSDK.defaultSDK().login(activity, loginCallback);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

 
    /**
     * 直接调用SDK的注销方法，回调登出广播
     */
    public static void ucSdkLogout() {
        //调用SDK的注销方法
        try {
            // Any result comes back through the logout listener registered in ucSdkInit, not
            // through a return value.
            UCGameSDK.defaultSDK().logout();

        } catch (UCCallbackListenerNullException e) {
            Log.e("UcSDK", e.toString());
        }
    }

    /**
     * Posts float button creation to the activity's UI thread; the listener only logs the status
     * and data it receives.
     */
    public static void ucSdkFloatButton(final Activity activity)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    UCGameSDK.defaultSDK().createFloatButton(activity,
                            new UCCallbackListener<String>() {
                                public void callback(int statuscode, String data) {
                                    Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data.toString());
                                }
                            });
                } catch (UCCallbackListenerNullException e1) {
                    e1.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
