/*
 * A store's discount for one member level, with the level's name copied beside its id. The
 * discount is a nullable Float with no range check, so any value, including zero or a negative
 * one, is stored as given.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店给会员等级的折扣（如 0.9 为九折）
 */
public class LevelDiscount extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long levelId;
	private String levelName;
	private Float discount;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getLevelId() {
		return levelId;
	}

	public void setLevelId(Long levelId) {
		this.levelId = levelId;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}
}
