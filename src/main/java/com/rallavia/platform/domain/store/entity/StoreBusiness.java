/*
 * Records which businesses a store has turned on, one Integer per business, plus a Boolean for
 * order printing.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店开通的业务（1 为开通）及是否打印订单
 */
public class StoreBusiness extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * Each of the five business fields is a bare Integer; this class stores any value, and null is
	 * kept as given.
	 */
	private Integer bookingDinner;
	private Integer bookingTable;
	private Integer lineup;
	private Integer scanning;
	private Integer snack;
	/**
	 * isSupportPrint is a Boolean object, so it can be true, false or null, and unboxing a null to
	 * boolean throws a NullPointerException.
	 */
	private Boolean isSupportPrint;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Integer getBookingDinner() {
		return bookingDinner;
	}

	public void setBookingDinner(Integer bookingDinner) {
		this.bookingDinner = bookingDinner;
	}

	public Integer getBookingTable() {
		return bookingTable;
	}

	public void setBookingTable(Integer bookingTable) {
		this.bookingTable = bookingTable;
	}

	public Integer getLineup() {
		return lineup;
	}

	public void setLineup(Integer lineup) {
		this.lineup = lineup;
	}

	public Integer getScanning() {
		return scanning;
	}

	public void setScanning(Integer scanning) {
		this.scanning = scanning;
	}

	public Integer getSnack() {
		return snack;
	}

	public void setSnack(Integer snack) {
		this.snack = snack;
	}

	public Boolean getIsSupportPrint() {
		return isSupportPrint;
	}

	public void setIsSupportPrint(Boolean isSupportPrint) {
		this.isSupportPrint = isSupportPrint;
	}
}
