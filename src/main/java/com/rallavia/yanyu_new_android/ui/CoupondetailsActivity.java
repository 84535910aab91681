/*
 * Shows one coupon and can let the user claim it. onCreate reads the coupon and store from the
 * extras, shows the claim button only when "item" is 1, and asks NetUtil for the coupon details.
 * mHandler then fills the views or shows a toast, depending on the message code. A logged-in
 * user's claim goes to NetUtil with the same handler. On success it opens
 * ReceiveCouponSucceedActivity and closes this screen, while a guest is sent to LoginActivity
 * instead.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

/**
 * 优惠详情：extra "couponId"、"storeName"、"storeId"，"item" 1 从餐厅详情进入可领取，2 从我的优惠进入只看
 */
public class CoupondetailsActivity extends BaseActivity {

	/**
	 * These are the msg.what codes that mHandler switches on, so the posting side must use these
	 * exact values.
	 */
	public static final int COUPON_SUCCEED = 1;// 获取优惠成功
	public static final int COUPON_FAIL = 2;// 获取优惠失败
	public static final int NETWORK_ERROR = 3;// 网络异常
	public static final int SAVECOUPONUSER_SUCCEED = 4;// 领取成功
	public static final int SAVECOUPONUSER_FAIL = 5;// 领取失败

	long couponId;
	long storeId;
	String storeName;
	CouponNew mCouponNew;
	TextView tv_coupon_name;
	TextView tv_price;
	TextView tv_effective_time;
	Button btn_receive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_details);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		((TextView) findViewById(R.id.tv_storename)).setText(getIntent().getStringExtra("storeName"));
		tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_effective_time = (TextView) findViewById(R.id.tv_effective_time);
		btn_receive = (Button) findViewById(R.id.btn_receive);
		iv_back.setOnClickListener(this);
		btn_receive.setOnClickListener(this);

		// Bundle.getLong returns 0 when a key is absent, so a missing couponId would request
		// coupon 0.
		Bundle bundle = getIntent().getExtras();
		couponId = bundle.getLong("couponId");
		storeId = bundle.getLong("storeId");
		storeName = bundle.getString("storeName");
		// Any "item" value other than 1, including a missing one read as 0, hides the claim
		// button.
		btn_receive.setVisibility(bundle.getInt("item") == 1 ? View.VISIBLE : View.GONE);
		NetUtil.coupon(mHandler, couponId, MyApplication.userId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COUPON_SUCCEED:
				// The coupon is kept in a field so that the claim-success branch can later pass
				// its name on.
				mCouponNew = (CouponNew) msg.obj;
				if (mCouponNew != null) {
					tv_coupon_name.setText(mCouponNew.getCouponName());
					// 102 代金券显示面值，其余显示减免金额
					tv_price.setText("￥" + (msg.arg1 == 102 ? mCouponNew.getLiteralMomeny() : mCouponNew.getMinusMomeny()));
					// The start and end dates are each formatted as year.month.day and joined with
					// a hyphen.
					tv_effective_time.setText(DateTool.DateToStr(mCouponNew.getStartTime(), "yyyy.MM.dd") + "-"
							+ DateTool.DateToStr(mCouponNew.getEndTime(), "yyyy.MM.dd"));
				}
				break;
			case COUPON_FAIL:
				Toast.makeText(getApplicationContext(), "获取优惠失败", Toast.LENGTH_SHORT).show();
				break;
			case NETWORK_ERROR:
				Toast.makeText(getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				break;
			case SAVECOUPONUSER_SUCCEED:
				Intent intent = new Intent(getApplicationContext(), ReceiveCouponSucceedActivity.class);
				intent.putExtra("storeName", storeName);
				// This falls back to an empty name if the coupon details had not loaded before the
				// claim succeeded.
				intent.putExtra("couponName", mCouponNew == null ? "" : mCouponNew.getCouponName());
				intent.putExtra("item", 1);
				startActivity(intent);
				finish();
				break;
			case SAVECOUPONUSER_FAIL:
				Toast.makeText(getApplicationContext(), "领取失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_receive:
			if (MyApplication.getInstance().isLogin()) {
				// The claim is posted with the same handler and carries the store id read from the
				// extras.
				NetUtil.saveCouponUser(mHandler, couponId, MyApplication.userId, storeId);
			} else {
				Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
				loginIntent.putExtra("item", 0);
				startActivity(loginIntent);
			}
			break;
		}
	}
}
