/*
 * Declares one operation: run an exit flow for an activity and report to a callback.
 */
package com.melriro.services;

import android.app.Activity;

public interface MFExiterStub {
    void exit(Activity context, MFExitCallback callback);
}
