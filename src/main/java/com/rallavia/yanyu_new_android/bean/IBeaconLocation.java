/*
 * An immutable pair of a store id, taken from a beacon's major value, and the time in milliseconds
 * that beacon was last seen.
 */
package com.rallavia.yanyu_new_android.bean;

/**
 * iBeacon定位记录：门店（信标major）及最近一次看到它的时间（毫秒）
 */
public class IBeaconLocation {

	private long storeId;
	private long time;

	public IBeaconLocation(long storeId, long time) {
		this.storeId = storeId;
		this.time = time;
	}

	public long getStoreId() {
		return storeId;
	}

	public long getTime() {
		return time;
	}
}
