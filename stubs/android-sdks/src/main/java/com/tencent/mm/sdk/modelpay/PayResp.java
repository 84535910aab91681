package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: WeChat's answer to a payment (PayReq).
 */
public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return 5;
	}
}
