/*
 * One consumption record for a member. It stores who consumed (memberId, userId, userName), where
 * (storeId, storeName), the amount and the creation time. Names are copied next to their ids, and
 * nothing here keeps them in step, so a later rename does not reach existing records.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员的一次消费记录
 */
public class Consume extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	/**
	 * The amount is a nullable Float. Totals summed from many records collect rounding error:
	 * adding 0.1f ten times gives about 1.0000001, not exactly 1.
	 */
	private Float money;
	private Date createTime;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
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

	public Float getMoney() {
		return money;
	}

	public void setMoney(Float money) {
		this.money = money;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
