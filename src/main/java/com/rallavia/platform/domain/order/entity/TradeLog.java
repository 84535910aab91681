/*
 * Records one action on an order: which order (by id and by code), the action as text and id, the
 * user, the merchant, and the store with its name, stamped with a creation time.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 订单日志：actionId 见 TradeLogEnum，bUserId 为商户
 */
public class TradeLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * tradeId and tradeCode both point to the parent Trade and are set independently.
	 */
	private Long tradeId;
	private String tradeCode;
	private String action;
	/**
	 * actionId is the numeric form of action and is set separately from it, so the two can
	 * disagree if only one is updated.
	 */
	private Integer actionId;
	private Long userId;
	private String userName;
	/**
	 * The accessors keep a lowercase b, as in getbUserId and setbUserId, so code and mappings must
	 * use that exact spelling.
	 */
	private Long bUserId;
	private Long storeId;
	private String storeName;
	private Date createTime;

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

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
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

	public Long getbUserId() {
		return bUserId;
	}

	public void setbUserId(Long bUserId) {
		this.bUserId = bUserId;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
