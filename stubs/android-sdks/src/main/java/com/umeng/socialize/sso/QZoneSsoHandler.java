package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves.
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity) {
	}
}
