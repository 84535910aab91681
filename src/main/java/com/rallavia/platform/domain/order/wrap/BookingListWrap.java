/*
 * Bundles one Booking with its list of BookingDishes for serialization. Both are stored and
 * returned by reference, with no checks.
 */
package com.rallavia.platform.domain.order.wrap;

import com.rallavia.platform.domain.order.entity.Booking;
import com.rallavia.platform.domain.order.entity.BookingDishes;

import java.io.Serializable;
import java.util.List;

public class BookingListWrap implements Serializable{
	
	private Booking	booking;
	
	private	List<BookingDishes>	bookingDishes;

	public Booking getBooking() {
		return booking;
	}

	public void setBooking(Booking booking) {
		this.booking = booking;
	}

	public List<BookingDishes> getBookingDishes() {
		return bookingDishes;
	}

	public void setBookingDishes(List<BookingDishes> bookingDishes) {
		this.bookingDishes = bookingDishes;
	}

}
