/*
 * Models a scan-to-order visit: the user, the store, the table by id and by name, the order code
 * and a creation time. It can hold the loaded Trade itself.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 扫码点餐：dinnerTableId、dinnerTable 为桌台及其名称，tradeCode 为所属订单；trade 为订单（不是列）
 */
public class Scanning extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	private Long storeId;
	/**
	 * dinnerTableId and dinnerTable name the same table in two forms and are set separately, so a
	 * change to one does not update the other.
	 */
	private Long dinnerTableId;
	private String dinnerTable;
	/**
	 * A code matching Trade.code, which links the visit to its order without loading it.
	 */
	private String tradeCode;
	private Date createTime;
	/**
	 * Stays null until a caller sets it, even when tradeCode is filled.
	 */
	private Trade trade;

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

	public Long getDinnerTableId() {
		return dinnerTableId;
	}

	public void setDinnerTableId(Long dinnerTableId) {
		this.dinnerTableId = dinnerTableId;
	}

	public String getDinnerTable() {
		return dinnerTable;
	}

	public void setDinnerTable(String dinnerTable) {
		this.dinnerTable = dinnerTable;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Trade getTrade() {
		return trade;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}
}
