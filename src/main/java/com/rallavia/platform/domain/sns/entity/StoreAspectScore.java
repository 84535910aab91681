/*
 * Holds one user's score for one order at one store, with the order named by both tradeId and
 * tradeCode, plus a creation time. The class is abstract, so only a subclass can be instantiated,
 * and each subclass inherits every field and accessor.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户对一笔订单某一方面（口味、服务、环境）的打分；每个方面一张表，见各子类
 */
public abstract class StoreAspectScore extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long storeId;
	private Long tradeId;
	private String tradeCode;
	/**
	 * score is a Float with no range check here; null means no score was given.
	 */
	private Float score;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
