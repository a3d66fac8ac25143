/*
 * Hosts the activity that MFWrapperActivityExecuter.excute starts. It finds its executer through
 * the session id in the launch extras and forwards creation and activity results to that
 * executer's listener.
 */
package com.melriro.services;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * 这是一个中转Activity。
 * 由MFWrapperActivityExecuter开启这个Activity.
 * 
 */
public class MFWrapperActivity extends Activity {

	private String command;
	private String sessionId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MFWrapperActivityExecuter.getExecuter(command, sessionId).getListener()
				.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = this.getIntent().getExtras();
		String command = b.getString(MFWrapperActivityExecuter.KEY_COMMAND);// 取出cmd
		String sessionId = b
				.getString(MFWrapperActivityExecuter.KEY_SESSION_ID);// 取出sessionId
		MFWrapperActivityExecuter executer = MFWrapperActivityExecuter
				.getExecuter(command, sessionId); // 根据分配的sessionId，获取Executer
		this.command = command;
		this.sessionId = sessionId;
		Resources resources = this.getResources();
		int resId = resources.getIdentifier("mf_plugin_activity_layout",
				"layout", this.getPackageName());
		setContentView(resId);
		// The command runs only while the executer is not yet open. The listener opens it
		// afterwards, so a recreated activity does not run the command again.
		if (command != null && sessionId != null && !executer.isOn()) {// 如果参数符合，则执行命令
			executer.getListener().onCreate(this, command);
		}
	}

}
