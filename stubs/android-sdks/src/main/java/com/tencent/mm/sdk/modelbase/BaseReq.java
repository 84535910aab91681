package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old Tencent mm SDK (com.tencent.mm.sdk, WeChat), which no package registry serves: a request between the app and WeChat.
 */
public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
