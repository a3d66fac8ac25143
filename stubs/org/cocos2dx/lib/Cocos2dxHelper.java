/* Stand-in for the Cocos2d-x engine's helper, which cannot be had here: CallNativeFunction logs,
 * under the tag "Cocos2dxHelper", the id and data that would reach the native game. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {

	public static void CallNativeFunction(int nMethod, String strData) {
		Log.i("Cocos2dxHelper", "CallNativeFunction(" + nMethod + ", " + strData + ")");
	}
}
