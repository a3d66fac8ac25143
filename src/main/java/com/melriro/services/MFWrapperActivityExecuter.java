/*
 * Pairs a command with a caller's listener and runs it inside MFWrapperActivity. Each executer
 * registers itself in a static map under its session id, and excute starts the activity with that
 * id. The wrapped listener's onCreate stores the activity and marks the executer open. Its
 * onActivityResult forwards the result, then finishes the activity and removes the executer from
 * the map.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 执行一个需要在Activity中执行的命令
 * 生命周期：使用者创建，使用者开启执行，WrapperActivity在onCreate里执行onCreate回调
 */
public class MFWrapperActivityExecuter {

	private boolean isOn = false;

	private static Map<String, MFWrapperActivityExecuter> session2Executer = new HashMap<String, MFWrapperActivityExecuter>();
	public static final String KEY_COMMAND = "MFProxyActivityExecuter_COMMAND";
	public static final String KEY_SESSION_ID = "MFProxyActivityExecuter_SESSION_ID";

	private MFWrapperActivityListenerStub currentListener;

	private Activity activity;

	private String command;


	// 根据sessionId获取对应的Executer
	static MFWrapperActivityExecuter getExecuter(String command,
			String sessionId) {
		// Only the session id is used for the lookup. It returns null for an unknown id or once
		// cancel has unregistered the executer.
		return session2Executer.get(sessionId);
	}

	private static void registerExecuter(MFWrapperActivityExecuter executer) {
		session2Executer.put(executer.getSessionId(), executer);
	}

	private static void unRegisterExecuter(MFWrapperActivityExecuter executer) {
		session2Executer.remove(executer.getSessionId());
	}

	public String getSessionId() {
		// The id is Object.toString of this instance, because the class does not override it, so
		// it stays fixed for the executer's life.
		return this.toString();
	}

	public void close() {
		this.isOn = false;
	}

	public void open() {
		this.isOn = true;
	}

	/**
	 * 获取当前的listener，方法被MFWrapperActivity调用。
	 */
	public MFWrapperActivityListenerStub getListener() {
		return currentListener;
	}

	public void cancel() {
		// activity stays null until the listener's onCreate runs, so an earlier cancel only
		// unregisters.
		if(activity!=null){
			activity.finish();
		}
		unRegisterExecuter(this);
	}

	public boolean isOn() {
		return isOn;
	}

	public MFWrapperActivityExecuter(String command,
			final MFWrapperActivityListenerStub listener) {
		registerExecuter(this);
		this.command = command;
		this.currentListener = new MFWrapperActivityListenerStub() {
			@Override
			public void onCreate(Activity activity, String command) {
				MFWrapperActivityExecuter.this.activity = activity;
				listener.onCreate(activity, command);
				open();
			}

			@Override
			public void onActivityResult(Activity activity, int requestCode,
					int resultCode, Intent data) {
				listener.onActivityResult(activity, requestCode, resultCode,
						data);
				// The result is delivered once. After that, close and cancel finish the activity
				// and the session id stops resolving.
				close();
				// 执行完后会自动清除自己
				cancel();

			}
		};
	}

	/**
	 * 开启MFWrapperActivity。
	 * @param context
	 */
	public void excute(Context context) {
		// The bundle carries the command and sessionId, by which MFWrapperActivity finds this
		// executer and runs the command.
		Intent i = new Intent(context, MFWrapperActivity.class);
		Bundle b = new Bundle();
		b.putString(KEY_COMMAND, command);
		b.putString(KEY_SESSION_ID, getSessionId());
		i.putExtras(b);
		context.startActivity(i);
	}

}
