/*
 * A link row that pairs one activity with one store, so a store in several activities needs one
 * row per pair. This class does not reject a duplicate pair.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 活动适用的门店
 */
public class ActivityStoreRelate extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long activityId;
	private Long storeId;

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
