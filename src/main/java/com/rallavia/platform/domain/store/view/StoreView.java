/*
 * Read model, extending BaseEntity, that gathers one store's display data in a single object:
 * names, details, tel and address, a category and three area levels each as text plus id, perPay
 * and advertising, several Integer flags and status ids, the booking, lineup, scanning and snack
 * switches, coordinates, score, distance and creation Date. It only stores and returns values; no
 * field is computed here, so distance holds whatever was set and stays null when nothing sets it.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店视图（只读）：门店连同开通的业务、地图坐标和评分；distance 为按距离搜索时算出的距离（米）
 */
public class StoreView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private String nameSub;
	private String details;
	private String tel;
	private String address;
	/**
	 * Each category and area name sits beside its id as a separate field; nothing here checks that
	 * a name matches its id.
	 */
	private String categoryA;
	private Long categoryAId;
	private String areaA;
	private Long areaAId;
	private String areaB;
	private Long areaBId;
	private String areaC;
	private Long areaCId;
	/**
	 * perPay and score are Float, so a value such as 4.7 is held as about 4.69999981, and equality
	 * tests on it can fail.
	 */
	private Float perPay;
	private String advertising;
	/**
	 * The Integer flags are boxed: == compares references and only matches equal values reliably
	 * within the Integer cache range -128 to 127, so compare with equals; a null flag throws
	 * NullPointerException when unboxed.
	 */
	private Integer isChosen;
	private Integer isCoupon;
	private Integer isPartner;
	/**
	 * statusId and statusAuditId are separate codes; setting one does not touch the other.
	 */
	private Integer statusId;
	private Integer statusAuditId;
	private Integer bookingDinner;
	private Integer bookingTable;
	private Integer lineup;
	private Integer scanning;
	private Integer snack;
	/**
	 * Coordinates are boxed Doubles with no range checks, so a latitude outside -90..90, or a
	 * null, is kept as given.
	 */
	private Double longitude;
	private Double latitude;
	private Float score;
	/**
	 * Double, not Float like perPay and score, so it keeps about 15 to 16 significant digits.
	 */
	private Double distance;
	private Date createTime;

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

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCategoryA() {
		return categoryA;
	}

	public void setCategoryA(String categoryA) {
		this.categoryA = categoryA;
	}

	public Long getCategoryAId() {
		return categoryAId;
	}

	public void setCategoryAId(Long categoryAId) {
		this.categoryAId = categoryAId;
	}

	public String getAreaA() {
		return areaA;
	}

	public void setAreaA(String areaA) {
		this.areaA = areaA;
	}

	public Long getAreaAId() {
		return areaAId;
	}

	public void setAreaAId(Long areaAId) {
		this.areaAId = areaAId;
	}

	public String getAreaB() {
		return areaB;
	}

	public void setAreaB(String areaB) {
		this.areaB = areaB;
	}

	public Long getAreaBId() {
		return areaBId;
	}

	public void setAreaBId(Long areaBId) {
		this.areaBId = areaBId;
	}

	public String getAreaC() {
		return areaC;
	}

	public void setAreaC(String areaC) {
		this.areaC = areaC;
	}

	public Long getAreaCId() {
		return areaCId;
	}

	public void setAreaCId(Long areaCId) {
		this.areaCId = areaCId;
	}

	public Float getPerPay() {
		return perPay;
	}

	public void setPerPay(Float perPay) {
		this.perPay = perPay;
	}

	public String getAdvertising() {
		return advertising;
	}

	public void setAdvertising(String advertising) {
		this.advertising = advertising;
	}

	public Integer getIsChosen() {
		return isChosen;
	}

	public void setIsChosen(Integer isChosen) {
		this.isChosen = isChosen;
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

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getStatusAuditId() {
		return statusAuditId;
	}

	public void setStatusAuditId(Integer statusAuditId) {
		this.statusAuditId = statusAuditId;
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

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * Keeps the caller's Date object, so later changes to it show through getCreateTime.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
