/*
 * Implements the plugin facade by delegating to stub objects. Lifecycle calls go straight to the
 * activity stub, payments go to the charger, login and logout go to the user manager, and exit
 * goes to the exiter. The charge and pay overloads convert yuan amounts (BigDecimal or float) to
 * whole fen and funnel into the int-based charge or pay. Those build parameter objects and post
 * the charger call to the UI thread, so their context must be an Activity. No constructor sets the
 * user manager, so setMFUserManager must run before login, logout or setUserListener.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.math.BigDecimal;

public class MFPluginAchieve implements MFPlugin {
	/** 充值对象 */
    public MFChargerStub charger;
    /** 与游戏界面元素生命周期相关的处理 */
    private MFActivityStub activityStub;
    /** 退出时弹出界面的类 */
    private MFExiterStub exiter;
    /** 用户管理 */
    private MFUserManagerStub manager;
    /** 扩展数据 */
    private MFExtDataListenerStub extDataListener;
    /** 角色信息监听器*/
    private MFRoleDataListenerStub roleDataListener;
    
    /**
     * Uses the stat activity stub and the no-op ext-data listener, and gets the default exiter
     * through the three-argument overload.
     */
    MFPluginAchieve(MFChargerStub charger) {
        this(charger, new MFStatActivityStub(), new MFNoPlatExtDataListener());
    }

    MFPluginAchieve(MFChargerStub charger, MFActivityStub activityStub) {
        this(charger, activityStub, new NoPlatMFExiter(), new MFNoPlatExtDataListener());
    } 

    MFPluginAchieve(MFChargerStub charger, MFActivityStub activityStub, MFExiterStub exiter) {
        this(charger, activityStub, exiter, new MFNoPlatExtDataListener());
    }

    MFPluginAchieve(MFChargerStub charger, MFActivityStub activityStub, MFExiterStub exiter, MFExtDataListenerStub extDataListener) {
        this.charger = charger;
        this.activityStub = activityStub;
        this.exiter = exiter;
        this.extDataListener = extDataListener;
    }
    
    MFPluginAchieve(MFChargerStub charger, MFActivityStub activityStub,  MFExtDataListenerStub extDataListener) {
        this(charger, activityStub, new NoPlatMFExiter(), extDataListener);
    }
    
    /**
     * Switches the shared environment to dev only when MF_ENV is exactly DEV. This method never
     * switches it back.
     */
    private void detectEnvironment(final Context context) {
        String environment = MFUtils.getManifestMeta(context, "MF_ENV");
        if ("DEV".equals(environment)) {
            MFEnvironment.getInstance().setToDevEnvironment();
        }
    }
    @Override
    public void applicationDestroy(Activity activity) {
        activityStub.applicationDestroy(activity);
    }
   
    @Override
    public void applicationInit(Activity activity) {
        activityStub.applicationInit(activity);
    }
    
    /**
     * Float yuan overload. Its fixed product id, names and description are ignored by the
     * nine-argument charge it calls.
     */
    public void charge(final Context context, final String itemName,
    final float amount, String callbackInfo,
    PayCallBack callback) {
    	charge(context, "1015", "default charge item name",
                "default charge item des ", itemName, amount, callbackInfo, callback, MFUtils.getPackageName(context));
    }
    
    public void charge(final Context context, final String itemName,
    BigDecimal amount, int count, String callbackInfo,
    PayCallBack callback) {
    	// Yuan are converted to fen with intValue truncation, so 12.345 yuan becomes 1234.5 and is
    	// sent as 1234 fen. The callback URL is null.
    	charge(context, itemName, amount.multiply(new BigDecimal(100)).intValue(), count, callbackInfo, null, callback);
    }
    
    @Override
    public void charge(final Context context, final String itemName, final int amount, int count, String callbackInfo,String callbackUrl, PayCallBack callback) {
        String displayName = "人民币";
        String unitName = "元";
        // An exchange rate of one yuan (100 fen) for the currency record attached to the charge
        // params.
        MFMoneyInfo rate = MFMoneyInfo.createFromRMBYuan(new BigDecimal(1));
        MFCurrencyInfo currency = new MFCurrencyInfo(displayName, unitName, rate);

        // The amount is given in fen, and itemName fills three name positions.
        MFChargeParams params = new MFChargeParams(callbackInfo,
                MFMoneyInfo.createFromRMBFen(new BigDecimal(amount)), 1015, itemName,
                itemName, itemName, MFUtils.getChannel(context), "", callbackUrl, callback,
                currency);
        // The count is set separately, and MFOrderParmas later multiplies the unit price by it
        // unless the charge description is MFFixPay.
        params.setAmmount(count);        
        // The cast throws ClassCastException when context is not an Activity. The charger itself
        // is always invoked on the UI thread.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                charger.charge(context, params);
            }
        });
    }
    
    public void pay(final Context context, BigDecimal amount,
    		final String unitName, final int count, String callbackInfo,
    		PayCallBack callback) {
    	// Uses the same yuan-to-fen truncation as the BigDecimal charge overload, with no callback
    	// URL.
    	pay(context, amount.multiply(new BigDecimal(100)).intValue(),  unitName,  count,  callbackInfo, null, callback);
    }
    
    @Override
    public void pay(final Context context, final int amount,
            final String unitName, final int count, String callbackInfo,final String callbackUrl,
            PayCallBack callback) {
        // The channel is read from the context on the calling thread, before the runnable is
        // posted.
        final MFPayParams payParams = new MFPayParams(MFMoneyInfo.createFromRMBFen(new BigDecimal(amount)),
                unitName,
                count,
                callbackInfo,
                callbackUrl,
                callback,
                MFUtils.getChannel(context));
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                charger.pay(context, payParams);
            }
        });
    }

    /**
     * Only itemName, amount, callbackInfo and callback are used, with a count of 1 and a null
     * callback URL. For example, 19.99f becomes the string 19.99, then 1999 fen, whereas
     * converting the raw float would give 1998.
     */
    @Override
    public void charge(final Context context, final String productId,
            final String productName, String productDesc, String itemName,
            final float amount, final String callbackInfo,
            final PayCallBack callback,  final String packageName) {
    	// 经十进制字符串转换，避免float二进制误差导致分值少算
    	charge(context, itemName, MFMoneyInfo.createFromRMBYuan(new BigDecimal(String.valueOf(amount))).valueOfRMBFen().intValue(), 1, callbackInfo, null, callback);
    }
    
    @Override
    public void charge(final Context context, final String productId,
            final String productName, String productDesc, String itemName,
            final float amount, final String callbackInfo,
            final PayCallBack callback) {
    	// Fills packageName from the context, although the nine-argument overload never reads it.
    	charge(context, productId, productName, productDesc, itemName, amount, callbackInfo, callback, MFUtils.getPackageName(context));
    }
    
    @Override
    public void exit(final Activity activity,final MFExitCallback callback) {
    	// The exit UI is always shown from the UI thread, whatever thread calls this.
    	activity.runOnUiThread(new Runnable() {
            public void run() {
                exiter.exit(activity,callback);
            }});
    }

    @Override
    public void login(final Activity activity,Object customParams) {
        // The environment is detected on the calling thread before login is posted. That fixes
        // whether later orders go to DevPay/ or Pay/.
        detectEnvironment(activity);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                manager.login(activity, MFUtils.getChannel(activity),  customParams);
            }
        });
    }

    @Override
    public void logout(final Activity activity,Object customParams) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                manager.logout(activity,MFUtils.getChannel(activity), customParams);
            }
        });
    }


    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode,
            Intent data) {
        activityStub.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Activity activity) {
        activityStub.onCreate(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        activityStub.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        activityStub.onNewIntent(intent);
    }

    @Override
    public void onPause(final Activity activity) {
        activityStub.onPause(activity);
    }

    @Override
    public void onRestart(final Activity activity) {
        activityStub.onRestart(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        activityStub.onResume(activity);
    }

    @Override
    public void onStop(final Activity activity) {
        activityStub.onStop(activity);
    }

    @Override
    public void setExtData(final Activity activity, String data) {
        extDataListener.setExtData(activity, data);
    }
    
    @Override
	public void setUserListener(final Activity activity, MFUserListenerStub userListenerStub) {
		// Unlike login and logout, this calls the manager directly on the calling thread.
		manager.setUserListener(activity,userListenerStub);
	}
    
    protected void setMFCharger(MFChargerStub charger) {
        this.charger =charger;
    }

    public void setMFUserManager(MFUserManagerStub managerStub) {
        this.manager = managerStub;
    }

	@Override
	public void setMFRoleData(Context context, String userId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		// Role data is dropped silently until a listener has been set.
		if(roleDataListener != null)
			roleDataListener.setMFRoleData(context,userId, roleName, roleLevel, zoneId, zoneName);
	}

	@Override
	public void setMFRoleDataListener(MFRoleDataListenerStub mfRoleDataListenerStub) {
		roleDataListener = mfRoleDataListenerStub;
	}
}
