/*
 * Declares callbacks for application start and end, for each Activity lifecycle step, for new
 * intents and for activity results. Every callback receives the Activity involved, except
 * onNewIntent, which gets only the Intent.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Intent;

public interface  MFActivityStub {

    public void applicationInit(final Activity activity);

    public void applicationDestroy(Activity activity);

    public void onCreate(Activity activity);

    public void onRestart(Activity activity);

    public void onResume(Activity activity);

    public void onPause(Activity activity);

    public void onStop(Activity activity);

    public void onDestroy(Activity activity);

    public void onNewIntent(Intent intent);

    public void onActivityResult(Activity activity, int who, int resultCode, Intent data);

}
