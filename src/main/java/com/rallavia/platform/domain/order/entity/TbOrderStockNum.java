package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 订单占用的库存（如购买优惠券时预留的张数），到 timeOut 未付款即释放
 */
public class TbOrderStockNum extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long typeItemId;
	private Short typeId;
	private String type;
	private Short stockNum;
	private Short statusId;
	private String status;
	private String tradeCode;
	private Long userId;
	private Long buserId;
	private Date createTime;
	private Date timeOut;

	public Long getTypeItemId() {
		return typeItemId;
	}

	public void setTypeItemId(Long typeItemId) {
		this.typeItemId = typeItemId;
	}

	public Short getTypeId() {
		return typeId;
	}

	public void setTypeId(Short typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Short getStockNum() {
		return stockNum;
	}

	public void setStockNum(Short stockNum) {
		this.stockNum = stockNum;
	}

	public Short getStatusId() {
		return statusId;
	}

	public void setStatusId(Short statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(Date timeOut) {
		this.timeOut = timeOut;
	}
}
