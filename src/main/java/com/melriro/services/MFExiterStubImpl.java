/*
 * Asks the game SDK to run its exit flow, and acts only when the SDK reports a confirmed exit: it
 * tells the callback, tears down application state and ends the process.
 */
package com.melriro.services;

import android.app.Activity;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

public class MFExiterStubImpl implements MFExiterStub{

    public void exit(final Activity context, final MFExitCallback callback) {
        UCGameSDK.defaultSDK().exitSDK(context, new UCCallbackListener<String>(){
            public void callback(int code, String msg)
            {
                // -703: exit cancelled, -702: exit confirmed
                if (-702 == code) {
                    // The callback runs first because nothing after System.exit(0) runs; any other
                    // code, such as a cancel, does nothing here.
                    callback.onExit();
                    MELRIRO.getInstance().applicationDestroy(context);
                    System.exit(0);
                }
            }
        });
	}

}
