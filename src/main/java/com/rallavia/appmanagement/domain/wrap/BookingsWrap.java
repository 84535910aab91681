/*
 * Serializable pair of a StoreWrap and a Booking, so a booking travels together with its
 * restaurant data; both fields start null and change only through the setters.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.order.entity.Booking;
import com.rallavia.platform.domain.store.wrap.StoreWrap;

import java.io.Serializable;

/**
 * 
 * 预定集合
 */
public class BookingsWrap implements Serializable {
	
	/**
	 * 餐厅对象
	 */
	private StoreWrap storeWrap;

	/**
	 * 预定对象
	 */
	private Booking booking;
	

	public StoreWrap getStoreWrap() {
		return storeWrap;
	}

	public void setStoreWrap(StoreWrap storeWrap) {
		this.storeWrap = storeWrap;
	}

	public Booking getBooking() {
		return booking;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}

	
}
