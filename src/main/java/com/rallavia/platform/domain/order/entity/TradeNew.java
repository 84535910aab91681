/*
 * Extends the Trade order with a meal time, refund state as a code and a label, a suggestion text,
 * a partner flag, store address and phone, and an attached TradeTable object. Each field is read
 * and written only through its plain getter and setter, with no checks or defaults, so every value
 * starts as null until a caller sets it.
 */
package com.rallavia.platform.domain.order.entity;

import java.util.Date;

/**
 * 订单（与 Trade 同表）：mealDate 为用餐时间，refundStatusId 见 TradeStatus 的 REFUND_*；订座订单为 TradeTable，扫码点餐订单为 TradeScanning；tradeTable 为订座的桌台信息（不是列）
 */
public class TradeNew extends Trade {

	private static final long serialVersionUID = 1L;

	private Date mealDate;
	/**
	 * refundStatus and refundStatusId are separate fields and nothing here links them, so code
	 * that sets one must also set the other to keep the label and the number in step.
	 */
	private String refundStatus;
	private Integer refundStatusId;
	private String refundDetail;
	private String suggest;
	private Integer isPartner;
	private String storeAddress;
	private String storeMobile;
	/**
	 * Holds an object reference rather than a scalar value. It stays null unless a caller assigns
	 * it, so readers must check for null before using it.
	 */
	private TradeTable tradeTable;

	public Date getMealDate() {
		return mealDate;
	}

	public void setMealDate(Date mealDate) {
		this.mealDate = mealDate;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public Integer getRefundStatusId() {
		return refundStatusId;
	}

	public void setRefundStatusId(Integer refundStatusId) {
		this.refundStatusId = refundStatusId;
	}

	public String getRefundDetail() {
		return refundDetail;
	}

	public void setRefundDetail(String refundDetail) {
		this.refundDetail = refundDetail;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public Integer getIsPartner() {
		return isPartner;
	}

	public void setIsPartner(Integer isPartner) {
		this.isPartner = isPartner;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreMobile() {
		return storeMobile;
	}

	public void setStoreMobile(String storeMobile) {
		this.storeMobile = storeMobile;
	}

	public TradeTable getTradeTable() {
		return tradeTable;
	}

	public void setTradeTable(TradeTable tradeTable) {
		this.tradeTable = tradeTable;
	}
}
