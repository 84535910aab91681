/*
 * Serializable carrier that bundles one booking time with its BookingTableSetting and a list of
 * TableNumWrap entries for the table states at that time. Values pass through plain setters and
 * getters as references, so a list set here is shared with the caller. Unlike the other two
 * fields, tableNumWraps has package access.
 */
package com.rallavia.appmanagement.domain.wrap;

import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.wrap.TableNumWrap;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 
 * 预定餐桌日期对象
 */
public class BookingTableTimeWrap implements Serializable {

	/**
	 * 预约时间
	 */
	private Date bookingDate;
	
	/**
	 * 预约时间对应的配置信息
	 */
	private BookingTableSetting bookingTableSetting;
	
	/**
	 * 预约时间内各餐桌状态
	 */
	List<TableNumWrap> tableNumWraps;

	public Date getBookingDate() {
		return bookingDate;
	}

	public void setBookingDate(Date bookingDate) {
		this.bookingDate = bookingDate;
	}

	public BookingTableSetting getBookingTableSetting() {
		return bookingTableSetting;
	}

	public void setBookingTableSetting(BookingTableSetting bookingTableSetting) {
		this.bookingTableSetting = bookingTableSetting;
	}

	/**
	 * Returns null until setTableNumWraps is called, because the field has no initializer.
	 */
	public List<TableNumWrap> getTableNumWraps() {
		return tableNumWraps;
	}

	public void setTableNumWraps(List<TableNumWrap> tableNumWraps) {
		this.tableNumWraps = tableNumWraps;
	}

}
