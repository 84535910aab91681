/*
 * Holds per-store score figures keyed by storeId: an overall score plus separate service, taste
 * and environment scores.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 门店评分：总分及服务、口味、环境分
 */
public class StoreScore extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * All four scores are Float wrappers, so each may be null when not set; unboxing one unchecked
	 * throws NullPointerException.
	 */
	private Float score;
	private Float serviceScore;
	private Float tasteScore;
	private Float environmentScore;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Float getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(Float serviceScore) {
		this.serviceScore = serviceScore;
	}

	public Float getTasteScore() {
		return tasteScore;
	}

	public void setTasteScore(Float tasteScore) {
		this.tasteScore = tasteScore;
	}

	public Float getEnvironmentScore() {
		return environmentScore;
	}

	public void setEnvironmentScore(Float environmentScore) {
		this.environmentScore = environmentScore;
	}
}
