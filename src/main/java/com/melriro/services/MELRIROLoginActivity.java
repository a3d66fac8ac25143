/*
 * Builds a login screen entirely in code for simulated testing and fakes a login round trip.
 * onCreate lays out a title, a user-name row, a password row and a pair of buttons inside one
 * RelativeLayout, then wires up the buttons. When both fields are filled, Login starts a worker
 * thread that posts message 1, waits five seconds and then posts message 0. The handler turns
 * those messages into showing the progress dialog, then closing it, showing a success toast and
 * finishing the activity. No credential is checked, so any non-empty pair succeeds.
 */
package com.melriro.services;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 用于模拟测试的登陆界面
 */
public class MELRIROLoginActivity extends Activity {


	/**
	 * Match-parent params applied to the root layout when it becomes the content view.
	 */
	private RelativeLayout.LayoutParams params;
	private TextView titleText;
	private RelativeLayout.LayoutParams textParams;
	/**
	 * Spinner shown while the fake check runs; showDialog sets it and cancelDialog clears it.
	 */
	private ProgressDialog dialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout rootLayout=new RelativeLayout(this);
		int color = Color.parseColor("#0080FF");
		rootLayout.setBackgroundColor(color);
		params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// This margin and the sizes below are raw pixels, because LayoutParams take pixel values.
		textParams.topMargin=20;
		
		
		//title信息
		titleText = new TextView(this);
		titleText.setText("该登陆界面仅用于模拟测试");
		titleText.setTextSize(20);
		rootLayout.addView(titleText,textParams);
		
		//创建布局管理，名字，用户名
		LinearLayout userRow=new LinearLayout(this);
		userRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams userRowParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The user row sits in the vertical centre, and the password and button rows hang below it
		// through ids 101 and 102, so the whole form is anchored on this row.
		userRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
		userRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Id 101 is the anchor for the password row's BELOW rule; changing one without the other
		// breaks the stacking.
		userRow.setId(101);
		TextView userText=new TextView(this);
		// A 100 px label plus a 250 px field makes each row 350 px wide, so the two rows line up
		// when centred.
		LinearLayout.LayoutParams userLabelParams=new LinearLayout.LayoutParams(100,LayoutParams.WRAP_CONTENT);
		userText.setText("用户名");
		userText.setTextSize(20);
		userRow.addView(userText,userLabelParams);
		final EditText userEditText=new EditText(this);
		userEditText.setHint("请输入用户名");
		userEditText.setTextSize(18);
		LinearLayout.LayoutParams userEditParams=new LinearLayout.LayoutParams(250,LayoutParams.WRAP_CONTENT);
		userRow.addView(userEditText,userEditParams);
		rootLayout.addView(userRow,userRowParams);
		
		
		//创建密码布局
		LinearLayout passwordRow=new LinearLayout(this);
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams passwordRowParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int margin=30;
		passwordRowParams.setMargins(0, margin, 0, 0);
		// Id 102 is the anchor for the button row's BELOW rule.
		passwordRow.setId(102);
		passwordRowParams.addRule(RelativeLayout.BELOW, 101);
		passwordRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		TextView passwordText=new TextView(this);
		LinearLayout.LayoutParams passwordLabelParams=new LinearLayout.LayoutParams(100,LayoutParams.WRAP_CONTENT);
		passwordText.setText("密码：");
		passwordText.setTextSize(20);
		passwordRow.addView(passwordText,passwordLabelParams);
		final EditText passwordEditText=new EditText(this);
		passwordEditText.setHint("请输入密码");
		passwordEditText.setTextSize(18);
		LinearLayout.LayoutParams passwordEditParams=new LinearLayout.LayoutParams(250,LayoutParams.WRAP_CONTENT);
		passwordRow.addView(passwordEditText,passwordEditParams);
		rootLayout.addView(passwordRow,passwordRowParams);
		
		
		
		//添加登陆布局
		LinearLayout buttonRow=new LinearLayout(this);
		passwordRow.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams buttonRowParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		buttonRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonRowParams.addRule(RelativeLayout.BELOW,102);
		// The buttons sit 40 px below the password row, which is itself 30 px below the vertically
		// centred user row.
		buttonRowParams.topMargin=40;
		final Button loginButton=new Button(this); 
		loginButton.setText("登陆");
		loginButton.setTextSize(20);
		LinearLayout.LayoutParams loginButtonParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		loginButtonParams.leftMargin=10;
		loginButtonParams.rightMargin=10;
		buttonRow.addView(loginButton,loginButtonParams);
		final Button cancelButton=new Button(this);
		cancelButton.setText("取消");
		cancelButton.setTextSize(20);
		LinearLayout.LayoutParams cancelButtonParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		cancelButtonParams.leftMargin=10;
		buttonRow.addView(cancelButton,cancelButtonParams);
		rootLayout.addView(buttonRow,buttonRowParams);
		setContentView(rootLayout,params);
		loginButton.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Both fields must hold at least one character, and whitespace counts, so a single
				// space passes. Example: user "a" with an empty password shows the empty-fields
				// toast.
				if (userEditText.getEditableText().toString()!=null&&!"".equals(userEditText.getEditableText().toString())&&passwordEditText.getEditableText().toString()!=null&&!"".equals(passwordEditText.getEditableText().toString())) {
					// The wait runs off the UI thread so the five-second sleep does not freeze the
					// screen; it reaches the UI only through handler messages.
					Thread t=new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								// Message 1 asks the handler to show the spinner; message 0 asks
								// it to close the spinner and finish.
								handler.sendEmptyMessage(1);
								Thread.sleep(5000);
								handler.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								// If the sleep is interrupted, message 0 is never sent, so the
								// dialog stays up and the activity stays open.
								e.printStackTrace();
							}
							
						}
					});
					t.start();
				}else {
					// The toast says the password or user name must not be empty.
					Toast.makeText(MELRIROLoginActivity.this, "密码或用户名不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the screen without any message.
				finish();
			}
		});
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views even though the worker thread sends the messages.
	 */
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A what of 0 ends the fake login with the dialog closed, a success toast and the
			// activity finished; values other than 0 and 1 are ignored.
			if (msg.what==0) {
				cancelDialog();
				Toast.makeText(MELRIROLoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
				finish();
			}
			if (msg.what==1) {
				showDialog();
			}
		};
	};
	/**
	 * Creates a fresh spinner dialog on each call and keeps it in dialog for cancelDialog.
	 * Touching outside does not dismiss it, but the back key still can, because the dialog stays
	 * cancelable.
	 */
	private void showDialog(){
		dialog=new ProgressDialog(this);
		dialog.setMessage("正在验证登陆，请稍后");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.show();
	}
	/**
	 * Does nothing once an earlier close has already cleared the dialog.
	 */
	private void cancelDialog(){
		// The showing check covers a dialog that was already closed with the back key.
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog=null;
		}
	}

}
