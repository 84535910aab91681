/*
 * Records that a commodity is offered in a store, keeping the commodity id, the store id, the user
 * id and when the link was made.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品在门店上架
 */
public class CommodityStoreRelate extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * One object links exactly one commodity to one store; a commodity offered in three stores
	 * needs three of these.
	 */
	private Long commodityId;
	private Long storeId;
	private Long userId;
	private Date createTime;

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
