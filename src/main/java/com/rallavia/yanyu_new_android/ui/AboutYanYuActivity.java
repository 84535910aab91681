/*
 * Shows an about screen whose only dynamic content is the installed app's version name. The name
 * is read from the package manager and prefixed with "Ver：". A back icon closes the screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

public class AboutYanYuActivity extends BaseActivity {

	TextView tv_version;
	ImageView iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_yanyu);
		initView();
		initDate();
	}
	
	
	private void initView() {
		tv_version=(TextView) findViewById(R.id.tv_version);
		
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
	}
	

	private void initDate() {
		PackageManager packageManager = MyApplication.getInstance().getPackageManager();
		PackageInfo packInfo;
        try {
        	// Queries the app's own package. If the lookup throws, the version text stays as the
        	// layout defines it.
        	packInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
        	String version = packInfo.versionName;
        	tv_version.setText("Ver："+version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set again on every resume rather than once in onCreate, so the BaseActivity flag holds
		// whenever this screen returns to the foreground.
		isGestureDetectorBack = true;
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees each click first. Only the back icon is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();

			break;
		default:
			break;
		}
	}
	
}
