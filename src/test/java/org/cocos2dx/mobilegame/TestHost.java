package org.cocos2dx.mobilegame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import com.melriro.services.MFUtils;
import com.melriro.services.MFXMLConfig;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import mfserver.MFServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the tests need of the host: the game started, the looper run, the logs read. */
public class TestHost {
	/** The requests that reached the MF server stand-in since the last startServer. */
	public static final List<String> serverRequests = new CopyOnWriteArrayList<String>();
	private static final Logger serverLog = Logger.getLogger("MFServer");

	static {
		// Added once, in the static block, so each request is recorded once however many tests
		// run.
		serverLog.addHandler(new Handler() {
			public void publish(LogRecord record) {
				// The message is the server's "path form" line for one request.
				serverRequests.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/** Starts the MF server stand-in at mf_config.xml's url_release. */
	public static void startServer() throws Exception {
		serverRequests.clear();
		MFServer.start(MFUtils.getMFConfig(RuntimeEnvironment.getApplication(), "url_release"));
	}

	/** Sets a key of the loaded mf_config.xml and returns the value it had. */
	@SuppressWarnings("unchecked")
	public static String setConfig(String key, String value) throws Exception {
		// map is private, so it is reached by reflection; put gives the old value, or null when
		// the key was absent.
		Field map = MFXMLConfig.class.getDeclaredField("map");
		map.setAccessible(true);
		return ((Map<String, String>) map.get(MFXMLConfig.instance(RuntimeEnvironment.getApplication()))).put(key, value);
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Runs the action with System.exit trapped and returns the status asked for, or null. */
	public static Integer trapExit(Action action) throws Exception {
		final Integer[] status = { null };
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Left empty so every other check passes, including setting the previous manager back.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops the exit; the exception is swallowed below and the status kept.
				throw new SecurityException("exit " + code);
			}
		});
		// When the action never calls System.exit the status stays null.
		try {
			action.run();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(previous);
		}
		return status[0];
	}

	/** Runs the main looper until the condition holds, for at most 15 s. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 15 s, then the assertion fails with "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idle runs the work posted to the main thread; the sleep gives background threads,
			// such as HTTP calls, time.
			shadowMainLooper().idle();
			Thread.sleep(10);
		}
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// All messages of the tag since the last ShadowLog.clear, in order.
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
		// The major version is kept in the high 16 bits, so 0x20000 is GLES 2.0.
		gles2.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
		return Robolectric.buildActivity(mobilegame.class, intent).setup().get();
	}
}
