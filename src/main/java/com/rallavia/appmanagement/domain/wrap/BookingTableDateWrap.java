/*
 * Serializable holder pairing one Date with a list of BookingDate entries; both fields are null
 * until their setters run, and the getters return them as stored.
 */
package com.rallavia.appmanagement.domain.wrap;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 可订桌的日期
 */
public class BookingTableDateWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date date;
	private List<BookingDate> bookingDates;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public List<BookingDate> getBookingDates() {
		return bookingDates;
	}

	public void setBookingDates(List<BookingDate> bookingDates) {
		this.bookingDates = bookingDates;
	}
}
