/*
 * Receives the WeChat payment result. onCreate and onNewIntent both pass the delivered intent to
 * the application's shared WeChat API, which calls back onResp. onResp stores the outcome in the
 * static isWxPaySucceed and closes the screen, so the value outlives this activity for other
 * screens to read.
 */
package com.rallavia.yanyu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调：isWxPaySucceed 0 未知，1 成功，2 失败或取消，确认订单页据此继续
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	public static int isWxPaySucceed = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().getIwxapi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the latest delivery.
		setIntent(intent);
		MyApplication.getInstance().getIwxapi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Any code other than ERR_OK, including a cancel, becomes 2.
		isWxPaySucceed = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 2;
		finish();
	}
}
