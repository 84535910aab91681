/*
 * Shows a restaurant's address and its coordinates from the intent extras; the back icon or a
 * right swipe closes the screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

/**
 * 餐厅位置：地址及经纬度（extra "x" 经度，"y" 纬度，"address"）
 */
public class MapInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restaurant_map);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// The screen must be started with extras, since the bundle is read without a check;
		// getDouble gives 0.0 for a missing "x" or "y".
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.tv_address)).setText(bundle.getString("address"));
		((TextView) findViewById(R.id.tv_location)).setText(
				"经度 " + bundle.getDouble("x") + "，纬度 " + bundle.getDouble("y"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Turns on BaseActivity's swipe-right-to-go-back each time the screen resumes.
		isGestureDetectorBack = true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
