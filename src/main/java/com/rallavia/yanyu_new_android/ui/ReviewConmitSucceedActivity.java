/*
 * Confirmation shown after a review is submitted: it displays the text and rating passed by
 * OrderReviewActivity and links to the order list.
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

/**
 * 提交评论成功界面
 */
public class ReviewConmitSucceedActivity extends BaseActivity{
	ImageView iv_back;
	TextView textView2,tv_result,tv_orders;
	String contect="";
	int score=3;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_conmit);
		
		initView();
		
		initDate();
	}

	private void initView() {
		iv_back=(ImageView) findViewById(R.id.iv_back);
		tv_result=(TextView) findViewById(R.id.tv_result);
		textView2=(TextView) findViewById(R.id.textView2);
		tv_orders=(TextView) findViewById(R.id.tv_orders);
		
		tv_orders.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线 

		iv_back.setOnClickListener(this);
		tv_orders.setOnClickListener(this);
	}

	private void initDate() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			contect=bundle.getString("contect");
			// getInt yields 0 when the key is missing, which replaces the default of 3. Scores 1,
			// 2 and 3 match the difference, general and good buttons of OrderReviewActivity; any
			// other value leaves tv_result unchanged.
			score=bundle.getInt("score");
			textView2.setText(contect);
			switch (score) {
			case 1:
				tv_result.setText("差评");
				break;
			case 2:
				tv_result.setText("中评");
				break;
			case 3:
				tv_result.setText("好评");
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Opens the order list and finishes this screen.
		case R.id.tv_orders:
			Intent intent=new Intent(getApplicationContext(),OrdersListActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
}
