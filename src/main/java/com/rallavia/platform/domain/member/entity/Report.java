/*
 * Gathers one member's standing at one store into a single bean: a money total, a count total,
 * four further Integer totals named dinner, table, lineup and scanning, and six classifications,
 * each stored as a Long id plus its String name. It also holds bussinessUserId alongside the store
 * and user identity. It has only getters and setters, and nothing here computes the totals or the
 * classifications.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员在门店的报表：各项消费的累计，及等级、忠诚度、回头、流失、消费次数和金额的分级（各为名称与 id）
 */
public class Report extends BaseEntity {

	/**
	 * Fixed at 1; changing it breaks deserialization of reports serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;

	private Long memberId;
	private String memberName;
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	/**
	 * Spelled bussinessUserId in the accessors too, so mappings by property name must use the same
	 * spelling.
	 */
	private Long bussinessUserId;
	/**
	 * moneyTotal is a Float and timesTotal an Integer; both are wrappers, so unboxing a null value
	 * throws NullPointerException.
	 */
	private Float moneyTotal;
	private Integer timesTotal;
	/**
	 * These four totals share timesTotal's Integer type, but nothing here links them to timesTotal
	 * or checks them against it.
	 */
	private Integer dinnerTotal;
	private Integer tableTotal;
	private Integer lineupTotal;
	private Integer scanningTotal;
	/**
	 * From here on, each classification is a Long id followed by its String name; set both halves
	 * of a pair together, for example levelId with level, so they never disagree.
	 */
	private Long levelId;
	private String level;
	/**
	 * Spelled loyaltyId here but loyaltylId in LoyaltySetting, so copying between the two needs an
	 * explicit mapping rather than matching by name.
	 */
	private Long loyaltyId;
	private String loyalty;
	private Long backId;
	private String back;
	private Long lostId;
	private String lost;
	private Long timesId;
	/**
	 * times and money are the text labels of classifications, not numbers; the numeric figures are
	 * timesTotal and moneyTotal.
	 */
	private String times;
	private Long moneyId;
	private String money;
	/**
	 * The getter returns the same mutable Date instance the setter was given.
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

	public Long getLevelId() {
		return levelId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Long getLoyaltyId() {
		return loyaltyId;
	}

	public void setLoyaltyId(Long loyaltyId) {
		this.loyaltyId = loyaltyId;
	}

	public String getLoyalty() {
		return loyalty;
	}

	public void setLoyalty(String loyalty) {
		this.loyalty = loyalty;
	}

	public Long getBackId() {
		return backId;
	}

	public void setBackId(Long backId) {
		this.backId = backId;
	}

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public Long getLostId() {
		return lostId;
	}

	public void setLostId(Long lostId) {
		this.lostId = lostId;
	}

	public String getLost() {
		return lost;
	}

	public void setLost(String lost) {
		this.lost = lost;
	}

	public Long getTimesId() {
		return timesId;
	}

	public void setTimesId(Long timesId) {
		this.timesId = timesId;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public Long getMoneyId() {
		return moneyId;
	}

	public void setMoneyId(Long moneyId) {
		this.moneyId = moneyId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
