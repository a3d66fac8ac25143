/*
 * Adds UC game SDK handling on top of the inherited lifecycle behaviour, and each override calls
 * super first. Application start initialises the SDK, and application end logs out and exits it.
 * onCreate reads the floatlocation config into the shared static position. onResume shows the
 * float button at that position once a user is logged in, and onDestroy removes it.
 */
package com.melriro.services;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

public class MFActivityStubImpl extends MFStatActivityStub{
    /**
     * Static, so one position is shared by all instances and overwritten by every onCreate; it
     * starts at 100 by 50.
     */
    public static int floatWidth = 100;
    public static int floatHigh = 50;

    @Override
    public void applicationInit(final Activity activity) {
        super.applicationInit(activity);
        UCUtil.ucSdkInit(activity);
    }

    @Override
    public void applicationDestroy(Activity activity) {
        super.applicationDestroy(activity);
        UCUtil.ucSdkLogout();
        Log.i("MF", "Hide Float UC");
        UCUtil.ucSdkExit();
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        String locationType = MFUtils.getMFConfig(activity, "floatlocation");
        // Throws NumberFormatException if the config value is missing or not an integer. Values 1
        // to 6 set width to 0 or 100 and height to 0, 50 or 100, e.g. 3 gives 0,100; any other
        // number keeps the previous position.
        int floatLocationType = Integer.parseInt(locationType);
        switch (floatLocationType) {
            case 1:
                floatWidth = 0;
                floatHigh = 0;
                break;
            case 2:
                floatWidth = 0;
                floatHigh = 50;
                break;
            case 3:
                floatWidth = 0;
                floatHigh = 100;
                break;
            case 4:
                floatWidth = 100;
                floatHigh = 0;
                break;
            case 5:
                floatWidth = 100;
                floatHigh = 50;
                break;
            case 6:
                floatWidth = 100;
                floatHigh = 100;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // With no logged-in user, no float button is shown; a null-listener exception from the SDK
        // is only printed.
        if (MFUtils.getLoginedUser() != null) {
            try {
                Log.i("MF", "Show Float UC");
                UCUtil.ucSdkFloatButton(activity);
                UCGameSDK.defaultSDK().showFloatButton(activity, floatWidth, floatHigh, true);
            } catch (UCCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }
}
