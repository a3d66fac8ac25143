/*
 * Installs the crash handler as the process-wide default when the application starts, passing the
 * application context.
 */
package com.melriro.services;

import android.app.Application;

public class MFCrashRecoverApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        MFCrashRecoverHandler.getInstance().init(getApplicationContext());
    }
}
