/* Stand-in for the Cocos2d-x engine's activity, which cannot be had here: a plain Activity with
 * no GL view. The native game calls CallJavaFunction; here it only logs under "Cocos2dxActivity". */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

	public String CallJavaFunction(String strData, int nMethod) {
		Log.i("Cocos2dxActivity", "CallJavaFunction(" + nMethod + ", " + strData + ")");
		return "";
	}
}
