/*
 * Always answers exit by telling the callback that no third-party exiter is provided.
 */
package com.melriro.services;

import android.app.Activity;

// 该类为空实现类。当不需要制定平台时使用。
public class NoPlatMFExiter implements MFExiterStub {
	@Override
	public void exit(Activity activity, MFExitCallback callback) {
		callback.onNo3rdExiterProvide();
	}

}
