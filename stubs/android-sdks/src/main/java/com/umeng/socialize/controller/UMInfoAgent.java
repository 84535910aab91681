package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng social (com.umeng.socialize), which no package registry serves. No platform is ever signed in to here.
 */
public class UMInfoAgent {

	public static boolean isOauthed(Context context, SHARE_MEDIA platform) {
		return false;
	}
}
