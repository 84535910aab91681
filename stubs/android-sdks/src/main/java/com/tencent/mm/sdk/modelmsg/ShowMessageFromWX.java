package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: WeChat asks the app to show a message
 * (one the app shared, tapped in a chat), here with its title, description and app data.
 */
public class ShowMessageFromWX {

	public static class Req extends BaseReq {

		public WXMediaMessage message;

		@Override
		public int getType() {
			return 4;
		}

		@Override
		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			bundle.putString("_wxobject_title", message.title);
			bundle.putString("_wxobject_description", message.description);
			if (message.mediaObject instanceof WXAppExtendObject) {
				bundle.putString("_wxappextendobject_extInfo", ((WXAppExtendObject) message.mediaObject).extInfo);
			}
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			message = new WXMediaMessage();
			message.title = bundle.getString("_wxobject_title");
			message.description = bundle.getString("_wxobject_description");
			if (bundle.containsKey("_wxappextendobject_extInfo")) {
				WXAppExtendObject app = new WXAppExtendObject();
				app.extInfo = bundle.getString("_wxappextendobject_extInfo");
				message.mediaObject = app;
			}
		}
	}
}
