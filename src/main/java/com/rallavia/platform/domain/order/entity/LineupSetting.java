/*
 * Holds a store's queue rules for parties that miss their number: how many times such a party may
 * be pushed back and by how many places each time.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店的排队设置：beLateTime 过号可顺延的次数，beLateMove 每次顺延的位数
 */
public class LineupSetting extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Integer beLateTime;
	/**
	 * For example, beLateTime 2 and beLateMove 3 let a missed number move back three places, at
	 * most twice.
	 */
	private Integer beLateMove;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Integer getBeLateTime() {
		return beLateTime;
	}

	public void setBeLateTime(Integer beLateTime) {
		this.beLateTime = beLateTime;
	}

	public Integer getBeLateMove() {
		return beLateMove;
	}

	public void setBeLateMove(Integer beLateMove) {
		this.beLateMove = beLateMove;
	}
}
