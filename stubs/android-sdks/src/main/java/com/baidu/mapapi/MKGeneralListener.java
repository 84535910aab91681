package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no package registry serves: told of the
 * network and key state.
 */
public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
