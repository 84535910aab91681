/*
 * Splash screen. It stores the screen size in MyApplication, applies any server addresses saved
 * under the "Urls" preferences to the static Urls fields, and starts push registration. It then
 * opens the guide on first launch, or the home page otherwise, after three seconds. The choice
 * comes from the isFirstIn flag that GuideActivity clears and is sent as a delayed message to
 * mHandler; onDestroy drops that message so a closed splash launches nothing.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.http.Urls;

/**
 * 启动页：读入设置里切换的服务器地址，开启百度推送，3秒后首次进入引导页，否则进入首页
 */
public class YanYuStartActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	// 延迟3秒
	private static final long SPLASH_DELAY_MILLIS = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanyu_start);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen size in pixels, kept in static fields for other screens to read.
		MyApplication.mWidth = dm.widthPixels;
		MyApplication.mHeight = dm.heightPixels;

		// 设置页切换的网络环境，重启后生效
		SharedPreferences urls = getSharedPreferences("Urls", MODE_PRIVATE);
		// Only the "URL" key decides whether the saved set applies; any other key that is missing
		// keeps its current value.
		if (urls.contains("URL")) {
			Urls.app_environment = urls.getString("app_environment", Urls.app_environment);
			Urls.URL_ABOUT = urls.getString("URL_ABOUT", Urls.URL_ABOUT);
			Urls.URL_HELP = urls.getString("URL_HELP", Urls.URL_HELP);
			Urls.URL = urls.getString("URL", Urls.URL);
			Urls.URL_PAY = urls.getString("URL_PAY", Urls.URL_PAY);
			Urls.URL_AD = urls.getString("URL_AD", Urls.URL_AD);
		}

		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "YOUR_BAIDU_PUSH_KEY");

		// Defaults to true when the flag was never written, so a fresh install sees the guide.
		boolean isFirstIn = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE).getBoolean("isFirstIn", true);
		mHandler.sendEmptyMessageDelayed(isFirstIn ? GO_GUIDE : GO_HOME, SPLASH_DELAY_MILLIS);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending delayed message; without this, backing out during the three seconds
		// would still start the next screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Any message other than GO_GUIDE leads to the home page.
			Intent intent = new Intent(YanYuStartActivity.this,
					msg.what == GO_GUIDE ? GuideActivity.class : HomePageActivity.class);
			startActivity(intent);
			finish();
		}
	};
}
