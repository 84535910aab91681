/*
 * Collects feedback text and an optional contact phone number, then submits them with the user id
 * and the app version through NetUtil.suggestion. The phone field is prefilled from the signed-in
 * user's stored number. The user id is loaded from the same preferences if it is still 0 when the
 * user submits. The outcome arrives as a message on mHandler: success opens
 * FeedBackSucceedActivity and closes this screen, while failure and network errors only show a
 * toast so the user can try again.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

public class FeedBackActivity extends BaseActivity{
	
	/**
	 * Message codes that mHandler uses to report the result of a submission.
	 */
	public static final int SUGGESTION_SUCCEED = 1;
	public static final int SUGGESTION_FAIL = 2;
	public static final int NETWORK_ERROR = 3;
	
	EditText ed_content;
	EditText ed_phonenum;
	Button btn_conmit;
	LinearLayout ll_input;
	
	ImageView iv_back;
			
	/**
	 * App version name sent with the feedback. It stays null if the package lookup fails.
	 */
	String version;
	
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
	        switch (msg.what) {
	        
	        case SUGGESTION_SUCCEED:
	        	// Only a successful submission leaves this screen.
	        	Intent intent=new Intent(getApplicationContext(),FeedBackSucceedActivity.class);
	        	startActivity(intent);
	        	finish();
	        	
	        	break;
	        case SUGGESTION_FAIL:
	        	// Shows "submit failed". The entered text stays in place for another attempt.
	        	Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_LONG).show();
	        	
	        	break;
	        case NETWORK_ERROR:
	        	Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
	            
	        	break;
	        default:
	        	break;
	        }
	    }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		initView();
		initDate();
	}
	
	private void initView() {
		ed_content=(EditText) findViewById(R.id.ed_content);
		ed_phonenum=(EditText) findViewById(R.id.ed_phonenum);
		btn_conmit=(Button) findViewById(R.id.btn_conmit);
		
		iv_back=(ImageView) findViewById(R.id.iv_back);
		
		ll_input=(LinearLayout) findViewById(R.id.ll_input);
		
		btn_conmit.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		ll_input.setOnClickListener(this);
	}
	
	private void initDate() {
		SharedPreferences userPre=MyApplication.getInstance().getSharedPreferences("signinUserInfo", 0);
		boolean isLogin=userPre.getBoolean("isLogin", false);
		// A signed-in user whose number is not cached yet gets it from the signinUserInfo
		// preferences. A signed-out user has the shared MyApplication.phonenum cleared, so the
		// field starts empty.
		if (isLogin) {
			if (TextUtils.isEmpty(MyApplication.phonenum)) {
				MyApplication.phonenum=userPre.getString("phonenum", "");
			}
		}else{
			MyApplication.phonenum="";
		}
		ed_phonenum.setText(MyApplication.phonenum);
		
		PackageManager packageManager = MyApplication.getInstance().getPackageManager();
		PackageInfo packInfo;
        try {
        	packInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
        	version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.ll_input:
			// Tapping anywhere in the input area focuses the content box and asks the input method
			// to show the keyboard.
			ed_content.requestFocus();
			//打开软键盘
	        InputMethodManager inputManager =(InputMethodManager)ed_content.getContext().
	        getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.showSoftInput(ed_content, 0);
	        
			break;
		case R.id.btn_conmit:
			String content=ed_content.getText().toString();
			String mobile=ed_phonenum.getText().toString();
			if (mobile==null) {
				mobile="";
			}
			// A user id of 0 is reloaded from preferences. Without a stored id it stays 0 and is
			// sent as 0.
			if (MyApplication.userId==0) {
				MyApplication.userId=MyApplication.getInstance().getSharedPreferences("signinUserInfo", 0).getLong("userId", 0);
			}
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(getApplicationContext(), "反馈意见不能为空", Toast.LENGTH_LONG).show();
				return;
			}else if(!TextUtils.isEmpty(mobile)&&mobile.length()!=11){
				Toast.makeText(getApplicationContext(), "手机号格式错误", Toast.LENGTH_LONG).show();
				return;
			}
			// The click does not wait for a reply. The result comes back to mHandler as one of the
			// message codes above.
			NetUtil.suggestion(mHandler,MyApplication.userId, mobile, content, version,101);
			break;
		default:
			break;
		}
	}
}
