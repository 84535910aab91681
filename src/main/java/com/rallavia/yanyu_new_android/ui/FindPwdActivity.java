/*
 * Lets a user reset a forgotten password by phone number in three round trips to the server.
 * Pressing the get-code button checks that the number is 11 digits and asks `NetUtil` whether it
 * is registered. A registered reply on `mHandler` requests an SMS code and starts a 120-second
 * `TimeCount` that locks the button. The code that comes back is kept in `smsCode`. Pressing
 * submit checks the fields and compares the typed code with `smsCode` before
 * `NetUtil.resetPassword` is called. All network results come back as `Message` objects on
 * `mHandler`, keyed by the `what` constants declared here.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import java.util.regex.Pattern;

public class FindPwdActivity extends BaseActivity {
    EditText ed_login_pwd;
    EditText ed_login_username;
    TextView tv_findpwd;
    TextView tv_mf_register;
    ScrollView mScrollView;
    EditText ed_username;
    EditText ed_pwd;
    EditText ed_code;
    ImageView iv_codedel, iv_phonedel, iv_pwddel;
    /**
     * Phone number read from `ed_username` at the moment either button is pressed; it is
     * overwritten on every such click.
     */
    String mobile;

    Button btn_getcode, btn_conmit;
    ImageView iv_back;
    /**
     * Starts empty and is filled only by an `SMSCODE_SUCCEED` message. An empty typed code is
     * rejected before the comparison, so this initial empty value can never match.
     */
    String smsCode = "";
    /**
     * Countdown that keeps `btn_getcode` unclickable between SMS requests; it is created in
     * `initView` and cancelled in `onDestroy`.
     */
    private TimeCount time;

    /**
     * `what` codes that `mHandler.handleMessage` switches on; any other value is ignored.
     */
    public static final int NETWORK_ERROR = 0;
    public static final int CHECKMOBILE_SUCCEED = 1;
    public static final int CHECKMOBILE_FAIL = 2;
    public static final int SMSCODE_SUCCEED = 3;
    public static final int SMSCODE_FAIL = 4;
    public static final int RESETPASSWORD_SUCCEED = 5;
    public static final int RESETPASSWORD_FAIL = 6;
    /**
     * `pattern` is used with `matches()`, so the whole string must be digits, and callers add a
     * length-11 test. `pattern2` is used with `find()`, so it only needs a letter somewhere before
     * a digit or a digit somewhere before a letter: "abc123" passes, "123456" fails.
     */
    Pattern pattern = Pattern.compile("[0-9]*");
    /**
     * 密码必须包含字母和数字
     */
    Pattern pattern2 = Pattern.compile("[A-Za-z].*[0-9]|[0-9].*[A-Za-z]");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_pwd);
        initView();
    }


    public void initView() {
        // Runs for 120000 ms in total and ticks every 1000 ms, which gives the two-minute wait
        // before the button can be pressed again.
        time = new TimeCount(120000, 1000);//构造CountDownTimer对象
        tv_mf_register = (TextView) findViewById(R.id.tv_mf_register);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_codedel = (ImageView) findViewById(R.id.iv_codedel);
        iv_phonedel = (ImageView) findViewById(R.id.iv_phonedel);
        iv_pwddel = (ImageView) findViewById(R.id.iv_pwddel);

        tv_mf_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mScrollView = (ScrollView) findViewById(R.id.scrollView1);

        ed_username = (EditText) findViewById(R.id.ed_username);
        ed_code = (EditText) findViewById(R.id.ed_code);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        btn_getcode = (Button) findViewById(R.id.btn_getcode);
        btn_conmit = (Button) findViewById(R.id.btn_conmit);

        btn_getcode.setOnClickListener(this);
        btn_conmit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_mf_register.setOnClickListener(this);
        iv_codedel.setOnClickListener(this);
        iv_phonedel.setOnClickListener(this);
        iv_pwddel.setOnClickListener(this);

        // Each of the three watchers shows its field's clear icon while the field has text and
        // hides it once the field is empty, including when a clear icon itself empties the field.
        ed_username.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (ed_username.getText().toString().length() > 0) {

                    iv_phonedel.setVisibility(View.VISIBLE);
                } else {
                    iv_phonedel.setVisibility(View.GONE);
                }
            }
        });
        ed_code.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (ed_code.getText().toString().length() > 0) {

                    iv_codedel.setVisibility(View.VISIBLE);
                } else {
                    iv_codedel.setVisibility(View.GONE);
                }
            }
        });

        ed_pwd.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (ed_pwd.getText().toString().length() > 0) {

                    iv_pwddel.setVisibility(View.VISIBLE);
                } else {
                    iv_pwddel.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_login, menu);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sets the flag inherited from `BaseActivity` again on every resume.
        isGestureDetectorBack = true;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, so `TimeCount` no longer touches `btn_getcode` after the activity
        // is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mf_register:
                // Opens `LoginActivity` with extra "item" set to 1 and closes this screen, so Back
                // does not return here.
                Intent regisIntent = new Intent(getApplicationContext(), LoginActivity.class);
                regisIntent.putExtra("item", 1);
                startActivity(regisIntent);
                finish();
                break;
            case R.id.btn_getcode:
                mobile = ed_username.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Requires exactly 11 characters, all digits; "1234567890" (10 digits) or any
                // letter triggers the format toast.
                if (pattern.matcher(mobile).matches() && mobile.length() == 11) {

                    // Starts the chain; the reply arrives as `CHECKMOBILE_SUCCEED` or
                    // `CHECKMOBILE_FAIL` on `mHandler`.
                    NetUtil.checkMobile(mHandler, mobile);
                } else {
                    Toast.makeText(getApplicationContext(), "手机号格式有误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_conmit:

                mobile = ed_username.getText().toString();
                String pwd = ed_pwd.getText().toString();
                String code = ed_code.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is checked before the letter-and-digit rule, so "ab1" is reported as too
                // short, not as missing a kind of character.
                if (pwd.length() < 6) {
                    Toast.makeText(getApplicationContext(), "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getApplicationContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (pattern.matcher(mobile).matches() && mobile.length() == 11) {
                    // This check runs only after the phone format passes, so a bad phone number is
                    // reported first.
                    if (!pattern2.matcher(pwd).find()) {
                        ProgressHUD.show(FindPwdActivity.this, "密码必须包含字母和数字", true, true, false, 1000);
                        return;
                    }


                    // The match is checked locally against the last code received. If no code has
                    // arrived yet, every non-empty entry fails here and the server is not called.
                    if (code.equals(smsCode)) {
                        NetUtil.resetPassword(mHandler, mobile, pwd);
                    } else {
                        Toast.makeText(getApplicationContext(), "验证码有误", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "手机号格式有误", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_phonedel:
                // Clearing the field fires its watcher, which hides this icon.
                ed_username.setText("");

                break;
            case R.id.iv_codedel:
                ed_code.setText("");

                break;
            case R.id.iv_pwddel:
                ed_pwd.setText("");

                break;
        }
    }


    /**
     * Created on the UI thread together with the activity, so each branch can update views and
     * show toasts directly.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NETWORK_ERROR:

                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                case CHECKMOBILE_SUCCEED:
                    // `arg1` carries the registration state: 0 means the number is unregistered, 1
                    // means it is registered, and any other value does nothing.
                    int state = msg.arg1;
                    if (state == 0) {
                        Toast.makeText(getApplicationContext(), "此号码未注册", Toast.LENGTH_SHORT).show();
                    } else if (state == 1) {
                        // Reads the field again rather than using `mobile`, so the number sent is
                        // whatever the field holds when the reply arrives.
                        String phone = ed_username.getText().toString();
                        NetUtil.smsCode(mHandler, phone);
                        // The countdown starts as soon as the SMS request is sent, before its
                        // result is known; an `SMSCODE_FAIL` does not stop it.
                        time.start();
                    }

                    break;
                case CHECKMOBILE_FAIL:
                    Toast.makeText(getApplicationContext(), "验证手机号失败", Toast.LENGTH_SHORT).show();
                    break;
                case SMSCODE_SUCCEED:

                    // `obj` must be a `String`, or the cast throws; a later success replaces the
                    // earlier code.
                    smsCode = (String) msg.obj;
                    break;
                case SMSCODE_FAIL:
                    Toast.makeText(getApplicationContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
                    break;
                case RESETPASSWORD_SUCCEED:
                    Toast.makeText(getApplicationContext(), "重置密码成功", Toast.LENGTH_SHORT).show();
                    // Closes the screen on success; a failure keeps it open so the user can retry.
                    FindPwdActivity.this.finish();
                    break;
                case RESETPASSWORD_FAIL:
                    Toast.makeText(getApplicationContext(), "重置密码失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }

        ;
    };

    /**
     * Inner class, so its callbacks reach `btn_getcode` through the enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            btn_getcode.setText("重新获取验证码");
            // Restores the button with retry text once the full duration has elapsed.
            btn_getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            btn_getcode.setClickable(false);
            // Shows whole seconds left, rounded down: 119500 ms remaining shows "119秒".
            btn_getcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
