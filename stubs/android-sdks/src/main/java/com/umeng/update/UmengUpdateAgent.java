package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update SDK (com.umeng.update), which no package registry serves. No update server is
 * asked, so no update is offered.
 */
public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
