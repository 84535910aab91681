/*
 * Serializable pair of a queue entry (Lineup) and its restaurant, held as a plain Store entity
 * rather than the StoreWrap used by the neighbouring wraps.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.store.entity.Store;

import java.io.Serializable;

/**
 * 
 * 排队集合
 */
public class LineupWrap implements Serializable {
	
	/**
	 * 排队实体对象
	 */
	private Lineup lineup;
	
	/**
	 * 餐厅实体对象
	 */
	private Store store;
	
	public Lineup getLineup() {
		return lineup;
	}

	public void setLineup(Lineup lineup) {
		this.lineup = lineup;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
}
