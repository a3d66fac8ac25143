/*
 * Declares one operation: pass a role JSON string for an activity.
 */
package com.melriro.services;

import android.app.Activity;

public interface MFExtDataListenerStub {

    void setExtData(Activity context, String roleJsonStr);

}
