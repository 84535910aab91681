/*
 * Runs a two-tab screen for signing in and signing up by mobile number. The login panel
 * rl_loginview and the registration form inside mScrollView are shown one at a time, switched by
 * tab clicks, by the launching intent's "item" extra, and after a successful sign-up. Clicks check
 * input locally and then pass mHandler to NetUtil calls, and mHandler branches on each message's
 * what code (the integer constants declared here) to show errors, store the SMS code, chain
 * sign-up into sign-in, or save the number and close. The fields mobile, smsCode and mItem are
 * shared between onClick and mHandler, and a TimeCount countdown locks the get-code button after a
 * code request.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {

	/**
	 * The what codes switched on in mHandler.handleMessage. Apart from NETWORK_ERROR, they come in
	 * SUCCEED/FAIL pairs, one pair per request kind: mobile check, SMS code, sign-up and sign-in.
	 */
	public static final int NETWORK_ERROR = 0;
	public static final int CHECKMOBILE_SUCCEED = 1;
	public static final int CHECKMOBILE_FAIL = 2;
	public static final int SMSCODE_SUCCEED = 3;
	public static final int SMSCODE_FAIL = 4;
	public static final int SIGNUP_SUCCEED = 5;
	public static final int SIGNUP_FAIL = 6;
	public static final int SIGNIN_SUCCEED = 7;
	public static final int SIGNIN_FAIL = 8;

	TextView tv_login;
	TextView tv_register;
	TextView tv_mf_register;
	TextView tv_findpwd;
	ImageView iv_back;

	RelativeLayout rl_loginview;
	RelativeLayout rl_registerview;

	ScrollView mScrollView;

	EditText ed_username;
	EditText ed_nickname;
	EditText ed_code;
	EditText ed_pwd;

	EditText ed_login_username;
	EditText ed_login_pwd;

	Button btn_getcode;
	Button btn_register;
	Button btn_login;

	/**
	 * Delete icons, each paired with one EditText. Each is visible only while its field has text,
	 * and clears that field when clicked.
	 */
	ImageView iv_name_del;
	ImageView iv_pwd_del;
	ImageView iv_phone_del;
	ImageView iv_code_del;
	ImageView iv_pwd2_del;
	ImageView iv_nickname_del;

	/**
	 * Holds the open-ended progress HUD shown before sign-in and sign-up. mHandler dismisses it on
	 * every incoming message before acting on that message.
	 */
	ProgressHUD mProgressHUD;
	
	/**
	 * Countdown that locks the get-code button. It is created in initView and cancelled in
	 * onDestroy.
	 */
	private TimeCount time;

	/**
	 * Last code delivered by an SMSCODE_SUCCEED message, and registration compares the typed code
	 * against it locally. While it is still empty, no registration passes, because the typed code
	 * has already been required to be non-empty.
	 */
	String smsCode = "";

	/**
	 * Matches strings made only of digits, including the empty string, so length is checked
	 * separately. Sign-in also requires exactly 11 characters: "12345678901" passes, while
	 * "1234567890a" or a 10-digit number fails.
	 */
	Pattern pattern = Pattern.compile("[0-9]*"); // 验证手机号

	/**
	 * Used with find(), so the password only needs a letter followed somewhere by a digit, or a
	 * digit followed somewhere by a letter. For example, "abc123" and "1a" pass, while "abcdef"
	 * and "123456" fail.
	 */
	Pattern pattern2 = Pattern.compile("[A-Za-z].*[0-9]|[0-9].*[A-Za-z]"); // 验证密码

	/**
	 * Number for the current attempt, overwritten by the login, get-code and register clicks. On a
	 * sign-in result of "1" this is the value saved, so it must still hold the number just used to
	 * sign in.
	 */
	String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// initDate reads views that initView looks up, so the two must run in this order.
		initView();
		initDate();
	}

	public void initView() {
		
		// 120000 ms in total with 1000 ms ticks, so the button counts down from about 120 seconds.
		// It is started only when the mobile check reports state 0.
		time = new TimeCount(120000, 1000);
		
		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_mf_register = (TextView) findViewById(R.id.tv_mf_register);
		tv_findpwd = (TextView) findViewById(R.id.tv_findpwd);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_mf_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_findpwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		rl_loginview = (RelativeLayout) findViewById(R.id.rl_loginview);
		rl_registerview = (RelativeLayout) findViewById(R.id.rl_registerview);
		mScrollView = (ScrollView) findViewById(R.id.scrollView1);
		ed_username = (EditText) findViewById(R.id.ed_username);
		ed_nickname = (EditText) findViewById(R.id.ed_nickname);
		ed_code = (EditText) findViewById(R.id.ed_code);
		ed_pwd = (EditText) findViewById(R.id.ed_pwd);

		ed_login_username = (EditText) findViewById(R.id.ed_login_username);
		ed_login_pwd = (EditText) findViewById(R.id.ed_login_pwd);

		btn_getcode = (Button) findViewById(R.id.btn_getcode);
		btn_register = (Button) findViewById(R.id.btn_register);
		btn_login = (Button) findViewById(R.id.btn_login);

		iv_name_del = (ImageView) findViewById(R.id.iv_name_del);
		iv_pwd_del = (ImageView) findViewById(R.id.iv_pwd_del);
		iv_phone_del = (ImageView) findViewById(R.id.iv_phone_del);
		iv_code_del = (ImageView) findViewById(R.id.iv_code_del);
		iv_pwd2_del = (ImageView) findViewById(R.id.iv_pwd2_del);
		iv_nickname_del = (ImageView) findViewById(R.id.iv_nickname_del);

		ed_login_username.requestFocus();

		tv_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		btn_getcode.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_mf_register.setOnClickListener(this);
		tv_findpwd.setOnClickListener(this);

		iv_name_del.setOnClickListener(this);
		iv_pwd_del.setOnClickListener(this);
		iv_phone_del.setOnClickListener(this);
		iv_code_del.setOnClickListener(this);
		iv_pwd2_del.setOnClickListener(this);
		iv_nickname_del.setOnClickListener(this);

		// Each of the six watchers below toggles one delete icon: VISIBLE while its field holds at
		// least one character, GONE once it is empty. Clearing a field with its icon therefore
		// also hides that icon.
		ed_login_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_login_username.getText().toString().length() > 0) {
					iv_name_del.setVisibility(View.VISIBLE);
				} else {
					iv_name_del.setVisibility(View.GONE);
				}
			}

		});

		ed_login_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_login_pwd.getText().toString().length() > 0) {
					iv_pwd_del.setVisibility(View.VISIBLE);
				} else {
					iv_pwd_del.setVisibility(View.GONE);
				}
			}

		});

		ed_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_username.getText().toString().length() > 0) {
					iv_phone_del.setVisibility(View.VISIBLE);
				} else {
					iv_phone_del.setVisibility(View.GONE);
				}
			}
		});

		ed_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_code.getText().toString().length() > 0) {
					iv_code_del.setVisibility(View.VISIBLE);
				} else {
					iv_code_del.setVisibility(View.GONE);
				}
			}
		});

		ed_pwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_pwd.getText().toString().length() > 0) {
					iv_pwd2_del.setVisibility(View.VISIBLE);
				} else {
					iv_pwd2_del.setVisibility(View.GONE);
				}
			}
		});

		ed_nickname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (ed_nickname.getText().toString().length() > 0) {
					iv_nickname_del.setVisibility(View.VISIBLE);
				} else {
					iv_nickname_del.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Entry mode read from the launching intent's "item" extra. 0 (no extras, or no "item" key)
	 * means back just finishes. 1 opens on the registration tab and 2 on the login tab. Any
	 * non-zero value sends back-presses and successful logins to HomePageActivity.
	 */
	int mItem = 0;

	private void initDate() {
		// getExtras is null when the intent carries no extras. In that case mItem stays 0 and the
		// layout keeps its default tab.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			mItem = bundle.getInt("item");
			if (mItem == 1) {
				rl_loginview.setVisibility(View.GONE);
				mScrollView.setVisibility(View.VISIBLE);
				tv_login.setTextColor(getResources().getColor(
						R.color.hssd_dark_grey));
				tv_register.setTextColor(getResources().getColor(
						R.color.hssd_red));
				tv_register.setBackgroundResource(R.drawable.hssd_dlzc_hshk);
				tv_login.setBackgroundResource(android.R.color.transparent);
			} else if (mItem == 2) {
				rl_loginview.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				tv_login.setTextColor(getResources().getColor(R.color.hssd_red));
				tv_register.setTextColor(getResources().getColor(
						R.color.hssd_dark_grey));
				tv_register.setBackgroundResource(android.R.color.transparent);
				tv_login.setBackgroundResource(R.drawable.hssd_dlzc_hshk);
				ed_username.requestFocus();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_login, menu);
		return true;
	}

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Dismissed first, so a pending "in progress" HUD never stays up behind the result HUD
			// shown below.
			if (mProgressHUD != null && mProgressHUD.isShowing()) {
				mProgressHUD.dismiss();
			}

			switch (msg.what) {
			case NETWORK_ERROR:
				ProgressHUD.show(LoginActivity.this, "网络异常", true, true, false,
						1000);
				break;
			case CHECKMOBILE_SUCCEED:
				// arg1 carries the check result. 0 requests an SMS code for the number currently
				// typed (read again from ed_username) and starts the countdown. 1 shows the
				// already-registered message. Any other value does nothing.
				int state = msg.arg1;
				if (state == 0) {
					String mobile = ed_username.getText().toString();
					NetUtil.smsCode(mHandler, mobile);
					time.start();
				} else if(state==1){
					ProgressHUD.show(LoginActivity.this, "此号码已经注册", true, true,
							false, 1000);
				}
				break;
			case CHECKMOBILE_FAIL:
				ProgressHUD.show(LoginActivity.this, "验证手机号失败", true, true,
						false, 1000);
				break;
			case SMSCODE_SUCCEED:
				// msg.obj is kept as the expected code for the btn_register comparison.
				smsCode = (String) msg.obj;
				break;
			case SMSCODE_FAIL:
				ProgressHUD.show(LoginActivity.this, "获取验证码失败", true, true,
						false, 1000);
				break;
			// Switches to the login tab and then signs in right away with the number and password
			// still in the registration form. Because the sign-in call gets the same handler, its
			// result is handled by the sign-in cases below.
			case SIGNUP_SUCCEED:	
				MobclickAgent.onEvent(LoginActivity.this, "signupSucessEvent");
				rl_loginview.setVisibility(View.VISIBLE);
				mScrollView.setVisibility(View.GONE);
				tv_login.setTextColor(getResources()
						.getColor(R.color.hssd_red));
				tv_register.setTextColor(getResources().getColor(
						R.color.hssd_dark_grey));
				tv_register.setBackgroundResource(android.R.color.transparent);
				tv_login.setBackgroundResource(R.drawable.hssd_dlzc_hshk);
				
				// Duration 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(getApplicationContext(), "注册成功,自动登录中...", 0).show();
				NetUtil.signin(mHandler,ed_username.getText().toString(), ed_pwd.getText()
						.toString(), "", "903");
				break;
			case SIGNUP_FAIL:
				ProgressHUD.show(LoginActivity.this, "注册失败", true, true, false, 1000);
				break;
			case SIGNIN_SUCCEED:
				// msg.obj is a result string. "1" is success, "203" and "202" get the
				// not-registered and wrong-password messages, and any other value gets the general
				// failure message.
				String result = (String) msg.obj;
				if (result.equals("1")) {
					// The number is kept both in MyApplication.phonenum and in the
					// "signinUserInfo" preferences. commit() writes it synchronously before the
					// screen closes.
					MyApplication.phonenum = mobile;
					SharedPreferences userPre = MyApplication.getInstance()
							.getSharedPreferences("signinUserInfo",
									MODE_PRIVATE);
					SharedPreferences.Editor editor = userPre.edit();
					editor.putString("phonenum", mobile);			
					editor.commit();
					
					// Only when launched with a mode is HomePageActivity started. The
					// LOGIN_SUCCEED broadcast and finish() happen in either case.
					if(mItem!=0){
						Intent goHomeIntent = new Intent(getApplicationContext(),HomePageActivity.class);
						startActivity(goHomeIntent);
					}
					Intent intent = new Intent("android.intent.action.LOGIN_SUCCEED");			
					sendBroadcast(intent);					
					finish();		
				} else if (result.equals("203")){
					ProgressHUD.show(LoginActivity.this, "该手机号未注册", true, true,
							false, 1000);
				}else if (result.equals("202")){
					ProgressHUD.show(LoginActivity.this, "密码错误", true, true,
							false, 1000);
				}else{
					ProgressHUD.show(LoginActivity.this, "登录失败", true, true,
							false, 1000);
				}
				break;
			case SIGNIN_FAIL:
				ProgressHUD.show(LoginActivity.this, "登录失败，系统异常", true, true,
						false, 1000);
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Same rule as onBackPressed: with mItem 0 the screen just closes, otherwise
			// HomePageActivity is opened first.
			if(mItem==0){
				finish();
			}else{
				Intent homeIntent = new Intent(getApplicationContext(),
						HomePageActivity.class);
				startActivity(homeIntent);
				finish();
			}
			break;
		case R.id.tv_login:
			rl_loginview.setVisibility(View.VISIBLE);
			mScrollView.setVisibility(View.GONE);
			tv_login.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_register.setTextColor(getResources().getColor(
					R.color.hssd_dark_grey));
			tv_register.setBackgroundResource(android.R.color.transparent);
			tv_login.setBackgroundResource(R.drawable.hssd_dlzc_hshk);
			break;
		case R.id.tv_register:
		case R.id.tv_mf_register:
			rl_loginview.setVisibility(View.GONE);
			mScrollView.setVisibility(View.VISIBLE);
			tv_login.setTextColor(getResources()
					.getColor(R.color.hssd_dark_grey));
			tv_register.setTextColor(getResources().getColor(R.color.hssd_red));
			tv_register.setBackgroundResource(R.drawable.hssd_dlzc_hshk);
			tv_login.setBackgroundResource(android.R.color.transparent);
			ed_username.requestFocus();
			break;
		case R.id.btn_login:
			// Checks run in this order: empty number, empty password, then digits-only with length
			// 11. The first failure shows a one-second HUD and breaks out without any request.
			String userName = ed_login_username.getText().toString();
			String userPwd = ed_login_pwd.getText().toString();
			mobile = userName;
			if (TextUtils.isEmpty(userName)) {
				ProgressHUD.show(this, "手机号不能为空", true, true, false, 1000);
				break;
			}
			if (TextUtils.isEmpty(userPwd)) {
				ProgressHUD.show(this, "密码不能为空", true, true, false, 1000);
				break;
			}
			if (!pattern.matcher(userName).matches()
					|| userName.length() != 11) {
				ProgressHUD.show(this, "手机号格式有误", true, true, false, 1000);
				break;
			}
			// Kept in mProgressHUD so that mHandler can dismiss it when the sign-in result
			// arrives.
			mProgressHUD = ProgressHUD.show(this, "登录中...", true, true);
			NetUtil.signin(mHandler,userName, userPwd, "", "903");
			break;

		case R.id.tv_findpwd:
			Intent intentPwd = new Intent(getApplicationContext(),
					FindPwdActivity.class);
			startActivity(intentPwd);
			break;
		case R.id.iv_name_del:
			ed_login_username.setText("");
			break;
		case R.id.iv_pwd_del:
			ed_login_pwd.setText("");
			break;
		case R.id.btn_getcode:
			// The get-code button checks only emptiness and a length of 11 before asking NetUtil
			// to check the number. The SMS request and the countdown follow only from a state-0
			// CHECKMOBILE_SUCCEED message.
			mobile = ed_username.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				ProgressHUD.show(this, "手机号不能为空", true, true, false, 1000);

			} else if (mobile.length() != 11) {
				ProgressHUD.show(this, "手机号格式错误", true, true, false, 1000);
			} else {
				NetUtil.checkMobile(mHandler, mobile);
			}
			break;
		case R.id.btn_register:
			// Checks stop at the first failure in this order: number present, password present,
			// password at least 6 long, code present, nickname present, number digits-only,
			// password with a letter and a digit, then code equal to smsCode. For example, "abc12"
			// fails at the length check before the letter/digit rule is tried.
			mobile = ed_username.getText().toString();
			String pwd = ed_pwd.getText().toString();
			final String code = ed_code.getText().toString();
			final String nickname = ed_nickname.getText().toString();

			if (TextUtils.isEmpty(mobile)) {
				ProgressHUD.show(this, "手机号不能为空", true, true, false, 1000);
				break;
			}

			if (TextUtils.isEmpty(pwd)) {
				ProgressHUD.show(this, "密码不能为空", true, true, false, 1000);
				break;
			}

			if (pwd.length() < 6) {
				ProgressHUD.show(this, "密码长度不能小于6位", true, true, false, 1000);
				break;
			}

			if (TextUtils.isEmpty(code)) {
				ProgressHUD.show(this, "验证码不能为空", true, true, false, 1000);
				break;
			}

			if (TextUtils.isEmpty(nickname)) {
				ProgressHUD.show(this, "昵称不能为空", true, true, false, 1000);
				break;
			}

			if (!pattern.matcher(mobile).matches()) {
				ProgressHUD.show(this, "手机号格式有误", true, true, false, 1000);
				break;
			}

			if (!pattern2.matcher(pwd).find()) {
				ProgressHUD.show(this, "密码必须包含字母和数字", true, true, false, 1000);
				break;
			}

			// The code is compared locally with the one stored from the SMS message. Only a match
			// sends the sign-up request.
			if (code.equals(smsCode)) {
				mProgressHUD = ProgressHUD.show(this, "注册中...", true, true);
				NetUtil.signup(mHandler, mobile, nickname, pwd, "903", "");
			} else {
				ProgressHUD.show(this, "验证码有误", true, true, false, 1000);
			}

			break;
		case R.id.iv_phone_del:
			ed_username.setText("");
			break;
		case R.id.iv_code_del:
			ed_code.setText("");
			break;
		case R.id.iv_pwd2_del:
			ed_pwd.setText("");
			break;
		case R.id.iv_nickname_del:
			ed_nickname.setText("");
			break;
		}
	}

	/**
	 * Countdown bound to btn_getcode. Each tick keeps the button unclickable and shows whole
	 * seconds left, and onFinish relabels it and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {        
	    public TimeCount(long millisInFuture, long countDownInterval) {   
	        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔      
	    }        
	    @Override      
	    public void onFinish() {//计时完毕时触发   
	        btn_getcode.setText("重新获取验证码");  
	        btn_getcode.setClickable(true);
	    }        
	@Override      
	    public void onTick(long millisUntilFinished){//计时过程显示 
	       btn_getcode.setClickable(false);
	       // Integer division drops the fraction: 119400 ms left shows "119秒".
	       btn_getcode.setText(millisUntilFinished /1000+"秒");
	    }
	}
	
	@Override
	protected void onDestroy() {
		// Cancelled so that no later tick or finish touches the button after the activity is
		// destroyed.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Mirrors the iv_back click: with mItem 0 it only finishes, otherwise it opens
		// HomePageActivity and then finishes.
		if(mItem==0){
			finish();
		}else{
			Intent homeIntent = new Intent(getApplicationContext(),
					HomePageActivity.class);
			startActivity(homeIntent);
			finish();
		}
	}
}
