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
	 * Layout for the root view, passed to setContentView; fills the screen and centres children
	 * horizontally.
	 */
	private RelativeLayout.LayoutParams params;
	private TextView titleText;
	private RelativeLayout.LayoutParams textParams;
	private ProgressDialog dialog;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole screen is built in code, so nothing here depends on an XML layout resource.
		RelativeLayout rl=new RelativeLayout(this);
		int color = Color.parseColor("#0080FF");
		rl.setBackgroundColor(color);
		params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Locks this screen to portrait; the fixed pixel widths below (100 and 250) are sized for
		// that.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		textParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Keeps the title 20 pixels below the top edge of the root layout.
		textParams.topMargin=20;
		
		
		//title信息
		titleText = new TextView(this);
		titleText.setText("该登陆界面仅用于模拟测试");
		titleText.setTextSize(20);
		rl.addView(titleText,textParams);
		
		//创建布局管理，名字，用户名
		LinearLayout llayout=new LinearLayout(this);
		llayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams lParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		lParams.addRule(RelativeLayout.CENTER_VERTICAL);
		lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id 101 is what the password row's BELOW rule points at; changing one without the
		// other breaks the stacking.
		llayout.setId(101);
		TextView userText=new TextView(this);
		// Fixed 100 pixel label width so both rows line up their input fields.
		LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(100,LayoutParams.WRAP_CONTENT);
		userText.setText("用户名");
		userText.setTextSize(20);
		llayout.addView(userText,l);
		final EditText userEditText=new EditText(this);
		userEditText.setHint("请输入用户名");
		userEditText.setTextSize(18);
		LinearLayout.LayoutParams l1=new LinearLayout.LayoutParams(250,LayoutParams.WRAP_CONTENT);
		llayout.addView(userEditText,l1);
		rl.addView(llayout,lParams);
		
		
		//创建密码布局
		LinearLayout llayout2=new LinearLayout(this);
		llayout2.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams lParams2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		int margin=30;
		lParams2.setMargins(0, margin, 0, 0);
		// The id 102 is the anchor for the button row's BELOW rule.
		llayout2.setId(102);
		lParams2.addRule(RelativeLayout.BELOW, 101);
		lParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		TextView userpassText=new TextView(this);
		LinearLayout.LayoutParams l4=new LinearLayout.LayoutParams(100,LayoutParams.WRAP_CONTENT);
		userpassText.setText("密码：");
		userpassText.setTextSize(20);
		llayout2.addView(userpassText,l4);
		final EditText passEditText=new EditText(this);
		passEditText.setHint("请输入密码");
		passEditText.setTextSize(18);
		LinearLayout.LayoutParams l2=new LinearLayout.LayoutParams(250,LayoutParams.WRAP_CONTENT);
		llayout2.addView(passEditText,l2);
		rl.addView(llayout2,lParams2);
		
		
		
		//添加登陆布局
		LinearLayout llayout3=new LinearLayout(this);
		// This sets the orientation of the password row again, not the button row; the button row
		// keeps the LinearLayout default, which is horizontal.
		llayout2.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams lParams3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lParams3.addRule(RelativeLayout.BELOW,102);
		lParams3.topMargin=40;
		final Button button1=new Button(this); 
		button1.setText("登陆");
		button1.setTextSize(20);
		LinearLayout.LayoutParams l5=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		l5.leftMargin=10;
		l5.rightMargin=10;
		llayout3.addView(button1,l5);
		final Button button2=new Button(this);
		button2.setText("取消");
		button2.setTextSize(20);
		LinearLayout.LayoutParams l6=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		l6.leftMargin=10;
		llayout3.addView(button2,l6);
		rl.addView(llayout3,lParams3);
		setContentView(rl,params);
		button1.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// toString on an Editable never returns null here, so only the empty checks
				// decide; both fields must be non-empty.
				if (userEditText.getEditableText().toString()!=null&&!"".equals(userEditText.getEditableText().toString())&&passEditText.getEditableText().toString()!=null&&!"".equals(passEditText.getEditableText().toString())) {
					// Simulated login: shows the spinner, waits five seconds off the UI thread,
					// then reports success. Nothing typed is checked against anything.
					Thread t=new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								// Message 1 makes the handler show the dialog and message 0 closes
								// it, so the order is fixed. A second tap starts another thread
								// and another dialog.
								handler.sendEmptyMessage(1);
								Thread.sleep(5000);
								handler.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
						}
					});
					t.start();
				}else {
					Toast.makeText(MELRIROLoginActivity.this, "密码或用户名不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and may touch views and
	 * dialogs.
	 */
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==0) {
				cancelDialog();
				Toast.makeText(MELRIROLoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
				// Success closes the screen; the activity returns no result to its caller.
				finish();
			}
			if (msg.what==1) {
				showDialog();
			}
		};
	};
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
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog=null;
		}
	}

}
