/*
 * A store's thresholds for one member level: a visit count in times and an amount in money, with
 * the level name copied beside levelId. This class stores the thresholds but never compares a
 * member against them.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店的会员等级设定：消费次数达到 times 或金额达到 money 即为 levelId 等级
 */
public class LevelSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long levelId;
	private String levelName;
	/**
	 * times and money are nullable wrappers, so either threshold may be absent. Readers must test
	 * for null before unboxing.
	 */
	private Integer times;
	private Float money;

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

	public Integer getTimes() {
		return times;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}

	public Float getMoney() {
		return money;
	}

	public void setMoney(Float money) {
		this.money = money;
	}
}
