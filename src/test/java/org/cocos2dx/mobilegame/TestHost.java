package org.cocos2dx.mobilegame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the tests need of the host: the game started, the looper run, the logs read. */
public class TestHost {

	/** Runs the main looper until the condition holds, for at most 15 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowMainLooper().idle();
			Thread.sleep(10);
		}
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What reached the native game, as the Cocos2dxHelper stand-in logs it. */
	public static List<String> nativeCalls() {
		return logs("Cocos2dxHelper");
	}

	/** Starts the game activity as the host does, on a device with GLES 2. */
	public static mobilegame startGame(Intent intent) {
		Context app = RuntimeEnvironment.getApplication();
		ConfigurationInfo gles2 = new ConfigurationInfo();
		gles2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
		return Robolectric.buildActivity(mobilegame.class, intent).setup().get();
	}
}
