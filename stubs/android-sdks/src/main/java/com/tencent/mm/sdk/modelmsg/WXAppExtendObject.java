package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: app data carried in a message.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

	public String extInfo;
	public String filePath;

	public WXAppExtendObject() {
	}

	public WXAppExtendObject(String extInfo, String filePath) {
		this.extInfo = extInfo;
		this.filePath = filePath;
	}
}
