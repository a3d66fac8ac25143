/*
 * Catches uncaught exceptions for the whole process once init has run. A crash shows a toast on a
 * new looper thread and collects product, channel, version and device details. Those details go,
 * with the stack trace, into a private crash-TIME.log file. The handler then waits three seconds
 * and kills the process. init must run before any crash, because handleException uses the context
 * it stores.
 */
package com.melriro.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MFCrashRecoverHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The handler installed before init. It is called only when handleException returns false,
	 * which happens only for a null throwable.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	/**
	 * Created eagerly, so every getInstance caller shares the same fields.
	 */
	private static MFCrashRecoverHandler instance = new MFCrashRecoverHandler();
	private Context mContext;
	private String productCode;
	private String channelCode;
	private String versionCode;
	private String phoneModel;
	private String os;
	
	private final static String TAG = "MFCrashRecoverHandler";

	public static MFCrashRecoverHandler getInstance() {
		return instance;
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		} else {
			// The toast needs a looper, so it runs on a new thread that prepares and runs its own
			// looper, while this thread goes on to write the log.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT)
							.show();
					Looper.loop();
				}
			}.start();
			// 收集设备参数信息
			collectDeviceInfo(mContext);
			saveCrashInfo2File(ex);
			return true;
		}
	}
	
    /**
     * Saves the device info and the crash as a LogMsg, in crash-TIME.log under the app's files
     * folder.
     */
    private void saveCrashInfo2File(Throwable ex) {
		LogMsg logMsg = new LogMsg();
		logMsg.setProductCode(productCode);
		logMsg.setChannelCode(channelCode);
		logMsg.setVersionCode(versionCode);
		logMsg.setPhoneModel(phoneModel);
		logMsg.setOs(os);
		logMsg.setSummary(ex.toString());
		StringWriter detail = new StringWriter();
		ex.printStackTrace(new PrintWriter(detail));
		logMsg.setDetail(detail.toString());
		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
		logMsg.setTime(time);
		try {
			// The name has the time to the second, so two crashes in the same second use the same
			// name, and MODE_PRIVATE overwrites the earlier file.
			FileOutputStream out = mContext.openFileOutput("crash-" + time + ".log", Context.MODE_PRIVATE);
			out.write(logMsg.toString().getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "cannot save the crash info: ", e);
		}
    }
	
	public void collectDeviceInfo(Context ctx){
		productCode = MFUtils.getProductCode(ctx);
		Log.i(TAG, "productCode =" + this.productCode);
		channelCode = MFUtils.getChannel(ctx);
		Log.i(TAG, "channelCode =" + this.channelCode);
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			// Stored as text, e.g. versionCode 12 becomes "12".
			versionCode = pi.versionCode + "";
			Log.i(TAG, "versionCode =" + this.versionCode);
			phoneModel = Build.MODEL; // 设备型号
			Log.i(TAG, "phoneModel =" + this.phoneModel);
			os = Build.VERSION.RELEASE; // 系统版本
			Log.i(TAG, "os =" + this.os);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// On this path phoneModel and os keep any earlier values, or stay null.
			versionCode = "unknow";
		}
	}
	
	
	public void init(Context ctx) {
		mContext = ctx;
		// The previous handler is saved before replacement; calling init again stores this object
		// as its own previous handler.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// For any non-null throwable the previous handler is skipped and the crash is handled
		// here.
		if (!handleException(ex) && mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
		try {
			// The pause gives the toast time to show before the process is killed; an interrupt
			// only logs and returns without killing.
			Thread.sleep(3000);
			Process.killProcess(Process.myPid());
			System.exit(1);
		} catch (InterruptedException e) {
			Log.e(TAG, "error : ", e);
		}
	}
}
