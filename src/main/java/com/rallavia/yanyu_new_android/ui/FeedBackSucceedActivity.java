/*
 * Confirmation screen after feedback is sent. The back icon just closes it, while the underlined
 * link text opens HomePageActivity and then closes it.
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

public class FeedBackSucceedActivity extends BaseActivity {

	ImageView iv_back;
	TextView tv_start_yanyu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_conmit);
		initView();
	}
	
	private void initView() {
		tv_start_yanyu=(TextView) findViewById(R.id.tv_start_yanyu);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		// setFlags replaces all of the paint's flags with the underline flag alone, so the link
		// text is drawn underlined.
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
		// Base class click handling runs first, then this screen handles its own two views.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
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
}
