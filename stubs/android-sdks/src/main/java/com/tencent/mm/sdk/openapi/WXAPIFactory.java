package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves. WeChat is not
 * installed on this machine: registering succeeds; handleIntent hands the handler the request (3 get message, 4 show
 * message) or answer (2 message sent, 5 payment) that WeChat's intent carries in its extras (BaseReq/BaseResp.toBundle);
 * sendReq reaches no WeChat, so no message is sent and no payment is made, and answers as WeChat does when its user
 * leaves: ERR_USER_CANCEL, a message's at the app's wxapi.WXEntryActivity, a payment's (unpaid) at wxapi.WXPayEntryActivity.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				Bundle extras = intent.getExtras();
				int type = extras == null ? 0 : extras.getInt("_wxapi_command_type");
				BaseReq req = type == 3 ? new GetMessageFromWX.Req() : type == 4 ? new ShowMessageFromWX.Req() : null;
				BaseResp resp = type == 2 ? new SendMessageToWX.Resp() : type == 5 ? new PayResp() : null;
				if (req != null) {
					req.fromBundle(extras);
					handler.onReq(req);
				} else if (resp != null) {
					resp.fromBundle(extras);
					handler.onResp(resp);
				}
				return req != null || resp != null;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				BaseResp resp = req instanceof PayReq ? new PayResp() : req instanceof SendMessageToWX.Req ? new SendMessageToWX.Resp() : null;
				if (resp == null) {
					return false;
				}
				resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
				resp.transaction = req.transaction;
				Bundle extras = new Bundle();
				resp.toBundle(extras);
				String entry = context.getPackageName() + (resp instanceof PayResp ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity");
				context.startActivity(new Intent().setClassName(context.getPackageName(), entry).putExtras(extras)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}
		};
	}
}
