/*
 * Describes a store's rule for tagging members: four optional conditions on consumption count,
 * amount, last consumption time and level, a flag choosing whether all or any of them must hold,
 * and a flag for automatic tagging. Each flag is an Integer id with a String label beside it, and
 * each condition carries its own bounds. The bean only stores the rule and evaluates nothing
 * itself.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店的标签设置：消费次数、消费金额、最后消费时间与等级四项条件（各有是否启用），满足全部或任一（isOrAndId）即打上标签；isAutoId 为是时由标签任务自动打（取值见 MemberEnum）
 */
public class MemberTagSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private String configureName;
	/**
	 * isAutoId and isAuto are an id and its text; when setting either one, keep the pair
	 * consistent.
	 */
	private Integer isAutoId;
	private String isAuto;
	/**
	 * Chooses all-or-any across the conditions whose own flag is on; the bound fields keep their
	 * values even while a condition's flag is off.
	 */
	private Integer isOrAndId;
	private String isOrAnd;
	private Integer isTimesId;
	private String isTimes;
	/**
	 * Count range from timesStart to timesEnd; both are wrappers, so either end may be null.
	 */
	private Integer timesStart;
	private Integer timesEnd;
	private Integer isMoneyId;
	private String isMoney;
	/**
	 * Amount bounds are Float, the same type as moneyTotal in MemberView and Report.
	 */
	private Float moneyStart;
	private Float moneyEnd;
	private Integer isLastTimeId;
	private String isLastTime;
	/**
	 * Last-consumption window held as two Dates, the same type as Member.lastConsumeTime.
	 */
	private Date lastTimeStart;
	private Date lastTimeEnd;
	private Integer isLevelId;
	private String isLevel;
	/**
	 * levelId is a Long, matching the Long levelId in MemberView and Report rather than the
	 * Integer levelNum in MemberLevel.
	 */
	private Long levelId;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getConfigureName() {
		return configureName;
	}

	public void setConfigureName(String configureName) {
		this.configureName = configureName;
	}

	public Integer getIsAutoId() {
		return isAutoId;
	}

	public void setIsAutoId(Integer isAutoId) {
		this.isAutoId = isAutoId;
	}

	public String getIsAuto() {
		return isAuto;
	}

	public void setIsAuto(String isAuto) {
		this.isAuto = isAuto;
	}

	public Integer getIsOrAndId() {
		return isOrAndId;
	}

	public void setIsOrAndId(Integer isOrAndId) {
		this.isOrAndId = isOrAndId;
	}

	public String getIsOrAnd() {
		return isOrAnd;
	}

	public void setIsOrAnd(String isOrAnd) {
		this.isOrAnd = isOrAnd;
	}

	public Integer getIsTimesId() {
		return isTimesId;
	}

	public void setIsTimesId(Integer isTimesId) {
		this.isTimesId = isTimesId;
	}

	public String getIsTimes() {
		return isTimes;
	}

	public void setIsTimes(String isTimes) {
		this.isTimes = isTimes;
	}

	public Integer getTimesStart() {
		return timesStart;
	}

	public void setTimesStart(Integer timesStart) {
		this.timesStart = timesStart;
	}

	public Integer getTimesEnd() {
		return timesEnd;
	}

	public void setTimesEnd(Integer timesEnd) {
		this.timesEnd = timesEnd;
	}

	public Integer getIsMoneyId() {
		return isMoneyId;
	}

	public void setIsMoneyId(Integer isMoneyId) {
		this.isMoneyId = isMoneyId;
	}

	public String getIsMoney() {
		return isMoney;
	}

	public void setIsMoney(String isMoney) {
		this.isMoney = isMoney;
	}

	public Float getMoneyStart() {
		return moneyStart;
	}

	public void setMoneyStart(Float moneyStart) {
		this.moneyStart = moneyStart;
	}

	public Float getMoneyEnd() {
		return moneyEnd;
	}

	public void setMoneyEnd(Float moneyEnd) {
		this.moneyEnd = moneyEnd;
	}

	public Integer getIsLastTimeId() {
		return isLastTimeId;
	}

	public void setIsLastTimeId(Integer isLastTimeId) {
		this.isLastTimeId = isLastTimeId;
	}

	public String getIsLastTime() {
		return isLastTime;
	}

	public void setIsLastTime(String isLastTime) {
		this.isLastTime = isLastTime;
	}

	public Date getLastTimeStart() {
		return lastTimeStart;
	}

	public void setLastTimeStart(Date lastTimeStart) {
		this.lastTimeStart = lastTimeStart;
	}

	public Date getLastTimeEnd() {
		return lastTimeEnd;
	}

	public void setLastTimeEnd(Date lastTimeEnd) {
		this.lastTimeEnd = lastTimeEnd;
	}

	public Integer getIsLevelId() {
		return isLevelId;
	}

	public void setIsLevelId(Integer isLevelId) {
		this.isLevelId = isLevelId;
	}

	public String getIsLevel() {
		return isLevel;
	}

	public void setIsLevel(String isLevel) {
		this.isLevel = isLevel;
	}

	public Long getLevelId() {
		return levelId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}
}
