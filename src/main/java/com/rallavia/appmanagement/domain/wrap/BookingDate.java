/*
 * Serializable holder pairing a booking date string with an Integer flag for whether that date can
 * be booked.
 */
package com.rallavia.appmanagement.domain.wrap;

import java.io.Serializable;

public class BookingDate implements Serializable {

	//当前日期是否可预定
	private Integer isBooking;
	
	//预定日期
	private String date;

	public Integer getIsBooking() {
		return isBooking;
	}

	public void setIsBooking(Integer isBooking) {
		this.isBooking = isBooking;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
