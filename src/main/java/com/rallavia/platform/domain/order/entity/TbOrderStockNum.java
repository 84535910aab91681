/*
 * Records stock held for an order until payment: the user and merchant, the order code, what kind
 * of item is held and its id, the quantity, a status, a timeout and a creation time. The short
 * fields use Short, unlike the Integer ids in other entities.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 下单时预留的库存：typeId 见 OrderEnum（如优惠券，typeItemId 为其 id），statusId 为 OrderEnum.ORDER_STOCK_NUM_Y 时仍预留，超时未付款则退回
 */
public class TbOrderStockNum extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * The merchant side of the hold, beside userId for the buyer.
	 */
	private Long buserId;
	private String tradeCode;
	private String type;
	/**
	 * A Short, so callers that hold an Integer code must narrow it. The text type beside it is set
	 * separately.
	 */
	private Short typeId;
	private Long typeItemId;
	/**
	 * A Short, which limits the held quantity to 32767. Arithmetic on it goes through int and must
	 * be cast back.
	 */
	private Short stockNum;
	private String status;
	/**
	 * A Short status id. Its text twin, status, is set independently of it.
	 */
	private Short statusId;
	/**
	 * The deadline after which an unpaid hold is due to be returned. Nothing in this class acts on
	 * it.
	 */
	private Date timeOut;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getBuserId() {
		return buserId;
	}

	public void setBuserId(Long buserId) {
		this.buserId = buserId;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Short getTypeId() {
		return typeId;
	}

	public void setTypeId(Short typeId) {
		this.typeId = typeId;
	}

	public Long getTypeItemId() {
		return typeItemId;
	}

	public void setTypeItemId(Long typeItemId) {
		this.typeItemId = typeItemId;
	}

	public Short getStockNum() {
		return stockNum;
	}

	public void setStockNum(Short stockNum) {
		this.stockNum = stockNum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Short getStatusId() {
		return statusId;
	}

	public void setStatusId(Short statusId) {
		this.statusId = statusId;
	}

	public Date getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(Date timeOut) {
		this.timeOut = timeOut;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
