/*
 * Drives the settings screen: on creation it wires the rows and buttons to the shared onClick,
 * shows the installed version name, and asks the package manager by reflection for the app's cache
 * size. That size comes back through PkgSizeObserver and mHandler to tv_datasize. onClick routes
 * each tap: some rows open other screens, the clear row wipes caches and re-queries the size, and
 * the exit button clears the stored login. Five taps on the update row open a dialog whose four
 * entries overwrite the base URLs kept in the "Urls" preferences. The dialog is held in dlg so
 * those four handlers can dismiss it.
 */
package com.rallavia.yanyu_new_android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.util.DataCleanManager;
import com.rallavia.yanyu_new_android.util.http.Urls;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Method;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
	ProgressHUD progressHUD;
	TextView tv_version, tv_datasize;
	ImageLoader imageLoader = ImageLoader.getInstance();
	RelativeLayout rl_share, rl_feed, rl_update, rl_about, rl_clear;
	Button btn_exit;
	ImageView iv_back;
	SharedPreferences urls;
	SharedPreferences.Editor editor;
	/**
	 * Null until showExitAlert first runs; the four environment cases check it before dismissing,
	 * and urls and editor are reassigned by each of them.
	 */
	AlertDialog dlg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
		// initView must run first because initDate writes to tv_version.
		initDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	/* 实例化控件 */
	private void initView() {
		// Every view looked up here is told apart by id in onClick, and each gets this activity as
		// its click listener below.
		rl_share = (RelativeLayout) findViewById(R.id.rl_share);
		rl_feed = (RelativeLayout) findViewById(R.id.rl_feed);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_datasize = (TextView) findViewById(R.id.tv_datasize);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		/* 设置监听 */

		rl_share.setOnClickListener(this);
		rl_feed.setOnClickListener(this);
		rl_update.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		rl_clear.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
		iv_back.setOnClickListener(this);

	}

	/* 设置数据 */
	private void initDate() {
		PackageManager packageManager = MyApplication.getInstance().getPackageManager();
		// This only starts an asynchronous query; tv_datasize is filled later, when mHandler
		// receives the stats.
		getpkginfo(MyApplication.getInstance().getPackageName());
		PackageInfo packInfo;
		try {
			// Flags 0 asks for the basic PackageInfo, which is enough for versionName; if the
			// package is not found, tv_version keeps its layout text.
			packInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
			String version = packInfo.versionName;
			tv_version.setText("Ver：" + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees every click first, then the switch handles the ids of this screen
		// and those of the environment dialog.
		super.onClick(v);
		Intent it;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// textView3 to textView6 live only in the dialog built by showExitAlert; each case writes
		// the same six keys and saves them with commit(), which writes synchronously.
		case R.id.textView3:
			//生产环境
			urls = MyApplication.getInstance().getSharedPreferences("Urls", Activity.MODE_PRIVATE);
			editor = urls.edit();
			editor.putString("app_environment", "生产环境");
			editor.putString("URL_ABOUT", "http://api.example/about");
			editor.putString("URL_HELP", "http://api.example/help");
			editor.putString("URL", "http://api.example");
			editor.putString("URL_PAY", "http://api.example/alipay");
			editor.putString("URL_AD", "http://api.example");
			editor.commit();
			// The toast appears only while the dialog is still showing; the stored values are
			// written either way.
			if (dlg != null) {
				if (dlg.isShowing()) {
					dlg.dismiss();
					Toast.makeText(getApplicationContext(), "重启应用完成网络环境切换！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.textView4:
			//线上测试环境
			urls = MyApplication.getInstance().getSharedPreferences("Urls", Activity.MODE_PRIVATE);
			editor = urls.edit();
			editor.putString("app_environment", "线上测试183");
			editor.putString("URL_ABOUT", "http://203.0.113.10:8280/appmanagement/about");
			editor.putString("URL_HELP", "http://203.0.113.10:8280/appmanagement/help");
			editor.putString("URL", "http://203.0.113.10:8280/appmanagement");
			editor.putString("URL_PAY", "http://203.0.113.10:8280/appmanagement/alipay");
			editor.putString("URL_AD", "http://203.0.113.10:8280/appmanagement");
			editor.commit();
			if (dlg != null) {
				if (dlg.isShowing()) {
					dlg.dismiss();
					Toast.makeText(getApplicationContext(), "重启应用完成网络环境切换！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.textView5:
			// 本地测试环境187
			urls = MyApplication.getInstance().getSharedPreferences("Urls",Activity.MODE_PRIVATE);
			editor = urls.edit();
			editor.putString("app_environment","本地测试187");
			editor.putString("URL_ABOUT","http://192.168.1.187:8280/appmanagement/about");
			editor.putString("URL_HELP", "http://192.168.1.187:8280/appmanagement/help");
			editor.putString("URL","http://192.168.1.187:8280/appmanagement");
			editor.putString("URL_PAY","http://192.168.1.187:8280/appmanagement/alipay");
			editor.putString("URL_AD", "http://192.168.1.187:8280/appmanagement");
			editor.commit();
			if (dlg != null) {
				if (dlg.isShowing()) {
					dlg.dismiss();
					Toast.makeText(getApplicationContext(), "重启应用完成网络环境切换！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.textView6:
			// 本地测试环境.2
			urls = MyApplication.getInstance().getSharedPreferences("Urls",Activity.MODE_PRIVATE);
			editor = urls.edit();
			editor.putString("app_environment","本地测试.2");
			editor.putString("URL_ABOUT","http://192.168.1.2:8280/appmanagement/about");
			editor.putString("URL_HELP", "http://192.168.1.2:8280/appmanagement/help");
			editor.putString("URL","http://192.168.1.2:8280/appmanagement");
			editor.putString("URL_PAY","http://192.168.1.2:8280/appmanagement/alipay");
			editor.putString("URL_AD", "http://192.168.1.2:8280/appmanagement");
			editor.commit();
			if (dlg != null) {
				if (dlg.isShowing()) {
					dlg.dismiss();
					Toast.makeText(getApplicationContext(), "重启应用完成网络环境切换！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.rl_share:
			it = new Intent(getApplicationContext(), ShareSettingActivity.class);
			startActivity(it);
			break;
		case R.id.rl_feed:
			it = new Intent(getApplicationContext(), FeedBackActivity.class);
			startActivity(it);
			break;
		case R.id.rl_update:
			// 连续点击5次弹出后台环境切换框
			key++;
			// key counts taps for the whole life of the activity with no time limit, so taps 5,
			// 10, 15 and so on each open the dialog, because it is reset to zero after each fifth
			// tap.
			if (key == 5) {
				showExitAlert();
				key = 0;
			}
			break;

		case R.id.rl_clear:
			// The HUD is shown before the clearing calls run; getpkginfo then re-queries the size
			// so tv_datasize updates once the new stats arrive.
			progressHUD = ProgressHUD.show(this, "清除成功", true, true, true, 1000);
			DataCleanManager.cleanInternalCache(this);
			DataCleanManager.cleanExternalCache(this);
			imageLoader.clearMemoryCache();
			imageLoader.clearDiscCache();
			getpkginfo(MyApplication.getInstance().getPackageName());
			break;
		case R.id.rl_about:
			it = new Intent(getApplicationContext(), AboutYanYuActivity.class);
			startActivity(it);
			break;
		case R.id.btn_exit:
			SharedPreferences userPre = MyApplication.getInstance().getSharedPreferences(
					"signinUserInfo", Context.MODE_PRIVATE);
			// Nothing is cleared when isLogin is false or missing; otherwise five user keys are
			// reset, the EXIT_LOGIN_SUCCEED action is broadcast and the screen closes.
			boolean isLogin = userPre.getBoolean("isLogin", false);
			if (isLogin) {
				SharedPreferences.Editor editor = userPre.edit();
				editor.putString("userName", "");
				editor.putLong("userId", 0);
				editor.putString("phonenum", "");
				editor.putString("userIconUrl", "");
				editor.putBoolean("isLogin", false);
				editor.commit();

				Intent exitIntent = new Intent("android.intent.action.EXIT_LOGIN_SUCCEED");
				sendBroadcast(exitIntent);

				Toast.makeText(getApplicationContext(), "退出成功", Toast.LENGTH_LONG).show();
				finish();
			} else {
				Toast.makeText(getApplicationContext(), "用户未登录", Toast.LENGTH_LONG).show();

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tap counter for rl_update, read and reset only in onClick.
	 */
	int key = 0;

	/**
	 * 显示后台环境切换弹出框
	 */
	private void showExitAlert() {
		// dlg is replaced on each call, so only the latest dialog can be dismissed by the
		// environment cases.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// Set after show() so the custom layout replaces the content that show() gives the
		// AlertDialog window.
		window.setContentView(R.layout.context_switch);
		TextView textView3 = (TextView)window.findViewById(R.id.textView3);
		TextView textView4 = (TextView)window.findViewById(R.id.textView4);
		TextView textView5 = (TextView)window.findViewById(R.id.textView5);
		TextView textView6 = (TextView)window.findViewById(R.id.textView6);
		TextView tv_title = (TextView)window.findViewById(R.id.textView1);
		// Shows Urls.app_environment, not the "Urls" preference that the four environment cases
		// write.
		tv_title.setText("当前后台环境："+Urls.app_environment);
		// Routing the four entries to this activity makes their clicks land in the textView3 to
		// textView6 cases of onClick.
		textView3.setOnClickListener(this);
		textView4.setOnClickListener(this);
		textView5.setOnClickListener(this);
		textView6.setOnClickListener(this);
	}
	
	
	/**
	 * Bundle key shared by PkgSizeObserver, which stores the stats, and mHandler, which reads
	 * them.
	 */
	private static final String ATTR_PACKAGE_STATS = "PackageStats";
	// 创建一个Handler，是为了实现界面的刷新
	private Handler mHandler = new Handler() {
		// Created with the activity, the handler runs on the main thread, so the TextView is
		// updated there even though the observer is called back through a binder.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only what 1, the code PkgSizeObserver uses, is handled; other codes are ignored.
			case 1:// 相当于一个标识位，知道进了哪个case()
				// 返回的是一个PackageStats类的实例
				PackageStats newPs = (PackageStats) msg.getData().getParcelable(ATTR_PACKAGE_STATS);
				// 获得缓存信息
				long cacheSize = newPs.cacheSize;
				// 转换为合适的单位显示
				tv_datasize.setText(formatFileSize(cacheSize));
				break;
			default:
				break;
			}
		}
	};

	/* getpkginfo(）是用来调用隐藏方法getPackageSizeInfo(,)的 */
	public void getpkginfo(String pkg) {
		// getPackageSizeInfo is found by reflection with a (String, IPackageStatsObserver)
		// signature; any exception, such as the method being absent, is swallowed and tv_datasize
		// stays unchanged.
		PackageManager pm = getPackageManager();
		try {
			// 返回指定包的应用 的信息
			Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
					new Class[] { String.class, IPackageStatsObserver.class });

			// Nothing is returned here; the result arrives later at a new PkgSizeObserver.
			getPackageSizeInfo.invoke(pm, new Object[] { pkg, new PkgSizeObserver() });
		} catch (Exception ex) {

		}
	}

	// 1、继承IPackageStatsObserver.Stub，替换IPackageStatsObserver的业务方法
	class PkgSizeObserver extends IPackageStatsObserver.Stub {//// 回调方法

		/** 回掉函数* @param pStats 是PackageStats类型的一个实例 
		 * @param succeeded是否调用成功*/
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			// 获取Message类的一个对象msg
			Message msg = mHandler.obtainMessage(1);
			// The stats are passed on whatever succeeded holds; obtainMessage(1) tags them for the
			// case that mHandler handles.
			Bundle data = new Bundle();
			data.putParcelable(ATTR_PACKAGE_STATS, pStats);
			msg.setData(data);
			// mhander发送一个Message对象
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 转换文件大小
	 * 
	 * @param fileS
	 *            表示文件的字节数
	 * @return
	 */
	public static String formatFileSize(long fileS) {
		String fileSizeString = "0B";
		String sub_string;
		// Sizes of 1024 or more are divided as floats by the largest fitting power of 1024 and cut
		// to two decimals; the "000" padding ensures two places exist after the dot. Example: 1536
		// gives 1.5, padded to "1.5000", cut at index 1+3 to "1.50", giving "1.50KB".
		if (fileS >= 1024 * 1024 * 1024) { // GB
			sub_string = String.valueOf(fileS / (1024f * 1024 * 1024));
			fileSizeString = (sub_string + "000").substring(0, sub_string.indexOf(".") + 3)
					+ "GB";
		} else if (fileS >= 1024 * 1024) {// MB
			sub_string = String.valueOf(fileS / (1024f * 1024));
			fileSizeString = (sub_string + "000").substring(0, sub_string.indexOf(".") + 3)
					+ "MB";
		} else if (fileS >= 1024) { // KB
			sub_string = String.valueOf(fileS / 1024f);
			fileSizeString = (sub_string + "000").substring(0, sub_string.indexOf(".") + 3)
					+ "KB";
		} else if (fileS < 1024) { // B
			// Counts under 1024 are shown whole, in bytes, with no decimals, for example 512 gives
			// "512B".
			fileSizeString = Long.toString(fileS) + "B";
		}
		return fileSizeString;
	}

}
