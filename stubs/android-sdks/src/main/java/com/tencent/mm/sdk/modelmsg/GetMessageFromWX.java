package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: WeChat asks the app for a message to send.
 */
public class GetMessageFromWX {

	public static class Req extends BaseReq {

		@Override
		public int getType() {
			return 3;
		}
	}
}
