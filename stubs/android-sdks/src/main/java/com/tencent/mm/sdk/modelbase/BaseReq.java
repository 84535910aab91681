package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: a request between the app and WeChat.
 * It travels in an intent's extras, as the SDK writes them (toBundle) and reads them (fromBundle).
 */
public abstract class BaseReq {

	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("_wxapi_command_type", getType());
		bundle.putString("_wxapi_basereq_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		transaction = bundle.getString("_wxapi_basereq_transaction");
	}
}
