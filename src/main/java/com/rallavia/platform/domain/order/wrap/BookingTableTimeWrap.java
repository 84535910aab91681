/*
 * Groups the BookingTableTime entries with one BookingTableSetting and a Date so they travel as
 * one serializable unit. Nothing links the three values, and each setter stores exactly the
 * reference it is given.
 */
package com.rallavia.platform.domain.order.wrap;

import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.BookingTableTime;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BookingTableTimeWrap implements Serializable{

	private List<BookingTableTime>	bookingTableTimes;
	
	private BookingTableSetting    bookingTableSetting;
	
	/**
	 * The Date is held by reference, so a caller who changes the object after setDate will see the
	 * change through getDate.
	 */
	private Date	date;

	public List<BookingTableTime> getBookingTableTimes() {
		return bookingTableTimes;
	}

	public void setBookingTableTimes(List<BookingTableTime> bookingTableTimes) {
		this.bookingTableTimes = bookingTableTimes;
	}

	public BookingTableSetting getBookingTableSetting() {
		return bookingTableSetting;
	}

	public void setBookingTableSetting(BookingTableSetting bookingTableSetting) {
		this.bookingTableSetting = bookingTableSetting;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
	
	

}
