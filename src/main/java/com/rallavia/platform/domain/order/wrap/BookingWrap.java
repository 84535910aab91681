/*
 * Pairs a LineupSetting with a BookingSetting as one serializable value. Each is set and read on
 * its own, and either may be null.
 */
package com.rallavia.platform.domain.order.wrap;

import com.rallavia.platform.domain.order.entity.BookingSetting;
import com.rallavia.platform.domain.order.entity.LineupSetting;

import java.io.Serializable;

public class BookingWrap implements Serializable{

	private	LineupSetting	lineupSetting;
	private BookingSetting  bookingSetting;
	
	public LineupSetting getLineupSetting() {
		return lineupSetting;
	}
	public void setLineupSetting(LineupSetting lineupSetting) {
		this.lineupSetting = lineupSetting;
	}
	public BookingSetting getBookingSetting() {
		return bookingSetting;
	}
	public void setBookingSetting(BookingSetting bookingSetting) {
		this.bookingSetting = bookingSetting;
	}

}
