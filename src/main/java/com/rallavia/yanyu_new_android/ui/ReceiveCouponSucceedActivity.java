/*
 * Confirmation screen after a coupon is obtained: it builds a message from the storeName and
 * couponName extras and offers an underlined link to the coupon list.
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

public class ReceiveCouponSucceedActivity extends BaseActivity{
	ImageView iv_back;
	TextView tv_coupon,textView2;
	String couponName,storeName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_receive);
		
		initView();
		
		initDate();
	}

	private void initView() {
		tv_coupon=(TextView) findViewById(R.id.tv_coupon);
		textView2=(TextView) findViewById(R.id.textView2);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		
		tv_coupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 
		
		iv_back.setOnClickListener(this);
		tv_coupon.setOnClickListener(this);
	}

	private void initDate() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			storeName=bundle.getString("storeName");
			couponName=bundle.getString("couponName");
			// item selects the wording: 1 for a received coupon, 2 for a purchased one. Any other
			// value, or no extras at all, leaves textView2 with its layout text.
			int item=bundle.getInt("item");
			if (item==1) {
				textView2.setText("您成功领取了'"+storeName+"'的"+couponName);
			}else if(item==2){
				textView2.setText("您成功购买了'"+storeName+"'的"+couponName);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, so the inherited flag holds again after returning from another
		// screen.
		isGestureDetectorBack = true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Opens the coupon list and finishes this screen.
		case R.id.tv_coupon:
			Intent intent=new Intent(getApplicationContext(),CouponsListActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
