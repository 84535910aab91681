package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

public class StoreView extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String name;
	private String nameSub;
	private String advertising;
	private String address;
	private String areaC;
	private String categoryA;
	private Float perPay;
	private Double longitude;
	private Double latitude;
	private Integer bookingTable;
	private Integer isCoupon;
	private Integer isPartner;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSub() {
		return nameSub;
	}

	public void setNameSub(String nameSub) {
		this.nameSub = nameSub;
	}

	public String getAdvertising() {
		return advertising;
	}

	public void setAdvertising(String advertising) {
		this.advertising = advertising;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAreaC() {
		return areaC;
	}

	public void setAreaC(String areaC) {
		this.areaC = areaC;
	}

	public String getCategoryA() {
		return categoryA;
	}

	public void setCategoryA(String categoryA) {
		this.categoryA = categoryA;
	}

	public Float getPerPay() {
		return perPay;
	}

	public void setPerPay(Float perPay) {
		this.perPay = perPay;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Integer getBookingTable() {
		return bookingTable;
	}

	public void setBookingTable(Integer bookingTable) {
		this.bookingTable = bookingTable;
	}

	public Integer getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(Integer isCoupon) {
		this.isCoupon = isCoupon;
	}

	public Integer getIsPartner() {
		return isPartner;
	}

	public void setIsPartner(Integer isPartner) {
		this.isPartner = isPartner;
	}
}
