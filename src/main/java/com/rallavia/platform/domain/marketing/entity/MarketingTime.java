/*
 * Describes when a marketing item applies: an optional date range plus seven per-weekday flags. It
 * is tied to its owner by marketingId together with the type code, and holds data only, so all
 * matching against a date is done elsewhere.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 营销（优惠券、折扣、买赠、特价）的有效期与适用的星期；marketingId 为该营销的 id，marketingTypeId 见 MarketingTimeMarketingType
 */
public class MarketingTime extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The owning item's id only makes sense together with marketingTypeId, because a coupon and a
	 * discount can have the same id. Finding the owner takes both values.
	 */
	private Long marketingId;
	/**
	 * marketingType is a text label stored separately from marketingTypeId, and neither setter
	 * updates the other.
	 */
	private String marketingType;
	private Integer marketingTypeId;
	/**
	 * An Integer flag stored next to validDateStart and validDateEnd. This class does not tie the
	 * two dates to the flag or check that the start comes before the end.
	 */
	private Integer hasValidDate;
	private Date validDateStart;
	private Date validDateEnd;
	/**
	 * There is one boxed Integer per weekday rather than a bitmask, so each day must be set on its
	 * own, and an unset day reads as null.
	 */
	private Integer hasMonday;
	private Integer hasTuesday;
	private Integer hasWednesday;
	private Integer hasThursday;
	private Integer hasFriday;
	private Integer hasSaturday;
	private Integer hasSunday;

	public Long getMarketingId() {
		return marketingId;
	}

	public void setMarketingId(Long marketingId) {
		this.marketingId = marketingId;
	}

	public String getMarketingType() {
		return marketingType;
	}

	public void setMarketingType(String marketingType) {
		this.marketingType = marketingType;
	}

	public Integer getMarketingTypeId() {
		return marketingTypeId;
	}

	public void setMarketingTypeId(Integer marketingTypeId) {
		this.marketingTypeId = marketingTypeId;
	}

	public Integer getHasValidDate() {
		return hasValidDate;
	}

	public void setHasValidDate(Integer hasValidDate) {
		this.hasValidDate = hasValidDate;
	}

	public Date getValidDateStart() {
		return validDateStart;
	}

	public void setValidDateStart(Date validDateStart) {
		this.validDateStart = validDateStart;
	}

	public Date getValidDateEnd() {
		return validDateEnd;
	}

	public void setValidDateEnd(Date validDateEnd) {
		this.validDateEnd = validDateEnd;
	}

	public Integer getHasMonday() {
		return hasMonday;
	}

	public void setHasMonday(Integer hasMonday) {
		this.hasMonday = hasMonday;
	}

	public Integer getHasTuesday() {
		return hasTuesday;
	}

	public void setHasTuesday(Integer hasTuesday) {
		this.hasTuesday = hasTuesday;
	}

	public Integer getHasWednesday() {
		return hasWednesday;
	}

	public void setHasWednesday(Integer hasWednesday) {
		this.hasWednesday = hasWednesday;
	}

	public Integer getHasThursday() {
		return hasThursday;
	}

	public void setHasThursday(Integer hasThursday) {
		this.hasThursday = hasThursday;
	}

	public Integer getHasFriday() {
		return hasFriday;
	}

	public void setHasFriday(Integer hasFriday) {
		this.hasFriday = hasFriday;
	}

	public Integer getHasSaturday() {
		return hasSaturday;
	}

	public void setHasSaturday(Integer hasSaturday) {
		this.hasSaturday = hasSaturday;
	}

	public Integer getHasSunday() {
		return hasSunday;
	}

	public void setHasSunday(Integer hasSunday) {
		this.hasSunday = hasSunday;
	}
}
