package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay mobile payment SDK (com.alipay.android.app.sdk), which no package registry serves.
 * No payment service is reached: every order answers unpaid (resultStatus 6001, the payer left).
 */
public class AliPay {

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={};result={}";
	}
}
