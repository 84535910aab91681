package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no package registry serves. There is no map
 * service here to check the key with: init accepts it and reports permission state 0.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		listener.onGetPermissionState(0);
		return true;
	}
}
