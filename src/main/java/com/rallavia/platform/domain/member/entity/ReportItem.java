/*
 * Holds one member's totals at one store for a single period, bounded by startTime and endTime,
 * with the period's unit stored as an id and its text. It repeats Report's identity fields and
 * totals under the same names and types but replaces the classifications with the period fields,
 * so each object describes one period only.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员在一段时间（startTime 至 endTime，unitId 见 ReportEnum）内各项消费的合计
 */
public class ReportItem extends BaseEntity {

	/**
	 * Fixed at 1; changing it makes existing serialized items fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private Long memberId;
	private String memberName;
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	/**
	 * Spelled bussinessUserId, the same as in Report.
	 */
	private Long bussinessUserId;
	/**
	 * These totals have the same names and types as Report's, so values can be copied across field
	 * by field.
	 */
	private Float moneyTotal;
	private Integer timesTotal;
	private Integer dinnerTotal;
	private Integer tableTotal;
	private Integer lineupTotal;
	private Integer scanningTotal;
	/**
	 * unitId and unit are an Integer code and its text naming the period length; keep the two in
	 * step.
	 */
	private Integer unitId;
	private String unit;
	/**
	 * The period bounds are Dates; this bean does not check that startTime comes before endTime or
	 * that the span matches unitId.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Like the period bounds, the setter stores the caller's own mutable Date instance.
	 */
	private Date updateTime;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Long getBussinessUserId() {
		return bussinessUserId;
	}

	public void setBussinessUserId(Long bussinessUserId) {
		this.bussinessUserId = bussinessUserId;
	}

	public Float getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(Float moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public Integer getTimesTotal() {
		return timesTotal;
	}

	public void setTimesTotal(Integer timesTotal) {
		this.timesTotal = timesTotal;
	}

	public Integer getDinnerTotal() {
		return dinnerTotal;
	}

	public void setDinnerTotal(Integer dinnerTotal) {
		this.dinnerTotal = dinnerTotal;
	}

	public Integer getTableTotal() {
		return tableTotal;
	}

	public void setTableTotal(Integer tableTotal) {
		this.tableTotal = tableTotal;
	}

	public Integer getLineupTotal() {
		return lineupTotal;
	}

	public void setLineupTotal(Integer lineupTotal) {
		this.lineupTotal = lineupTotal;
	}

	public Integer getScanningTotal() {
		return scanningTotal;
	}

	public void setScanningTotal(Integer scanningTotal) {
		this.scanningTotal = scanningTotal;
	}

	public Integer getUnitId() {
		return unitId;
	}

	public void setUnitId(Integer unitId) {
		this.unitId = unitId;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
