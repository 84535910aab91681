/*
 * Groups a restaurant's StoreWrap with its BookingWrap booking state; unlike the neighbouring
 * wraps, this class does not implement Serializable.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.order.wrap.BookingWrap;
import com.rallavia.platform.domain.store.wrap.StoreWrap;

/**
 * 
 *  餐厅各种状态对象
 */
public class StoreParticularWrap {
	
	//餐厅具体信息
	private StoreWrap storeWrap;
	
	//预定状态
	private BookingWrap bookingWrap;

	public StoreWrap getStoreWrap() {
		return storeWrap;
	}

	public void setStoreWrap(StoreWrap storeWrap) {
		this.storeWrap = storeWrap;
	}

	public BookingWrap getBookingWrap() {
		return bookingWrap;
	}

	public void setBookingWrap(BookingWrap bookingWrap) {
		this.bookingWrap = bookingWrap;
	}
	
}
