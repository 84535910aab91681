/*
 * Serializable pair of a Scanning record, a code scan per its field comment, and the StoreWrap of
 * its restaurant; both start null and pass through plain accessors.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.store.wrap.StoreWrap;

import java.io.Serializable;

/**
 * 
 * 扫码集合
 */
public class ScanningWrap implements Serializable {
	
	/**
	 * 扫码对象
	 */
	private Scanning scanning;
	
	/**
	 * 餐厅对象	
	 */
	private StoreWrap storeWrap;

	public Scanning getScanning() {
		return scanning;
	}

	public void setScanning(Scanning scanning) {
		this.scanning = scanning;
	}

	public StoreWrap getStoreWrap() {
		return storeWrap;
	}

	public void setStoreWrap(StoreWrap storeWrap) {
		this.storeWrap = storeWrap;
	}
	 
}
