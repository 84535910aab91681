package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves: the sign-in handlers and platforms of a service.
 */
public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void setOauthDialogFollowListener(SocializeListeners.MulStatusListener listener) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}
}
