/*
 * Confirmation screen after a table booking. Each way out starts HomePageActivity and then closes
 * this screen: the back icon, the underlined link text and the system back key.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

public class BookingTableSucceedActivity extends BaseActivity {

	ImageView iv_back;
	TextView tv_start_yanyu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookingtable_succeed);
		initView();
	}
	
	private void initView() {
		tv_start_yanyu=(TextView) findViewById(R.id.tv_start_yanyu);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		// setFlags replaces all of the paint's flags with the underline flag alone, so the text is
		// drawn underlined like a link.
		tv_start_yanyu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
		
		iv_back.setOnClickListener(this);
		tv_start_yanyu.setOnClickListener(this);
	} 
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set again on each resume so the BaseActivity flag holds whenever this screen is in
		// front.
		isGestureDetectorBack = true;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			Intent backIntent=new Intent(getApplicationContext(),HomePageActivity.class);
			startActivity(backIntent);
			
			finish();
			break;
		case R.id.tv_start_yanyu:
			Intent intent=new Intent(getApplicationContext(),HomePageActivity.class);
			startActivity(intent);
			
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling runs first, then the home screen is started, just as for the
		// back icon.
		super.onBackPressed();
		Intent backIntent=new Intent(getApplicationContext(),HomePageActivity.class);
		startActivity(backIntent);
		
		finish();
	}
}
