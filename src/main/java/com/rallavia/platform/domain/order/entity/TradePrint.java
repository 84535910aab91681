/*
 * Records the print state of one order for one store. The order is named by both tradeId and
 * tradeCode, the print state by a number and a label, and the acting user, merchant account and
 * store by an id with a name alongside. Values pass in and out through plain accessors with no
 * validation, so keeping each id in step with its text label is up to the caller.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 订单的打印记录：isPrintId 见 TradePrintEnum，bUserId 为商户
 */
public class TradePrint extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long tradeId;
	private String tradeCode;
	/**
	 * isPrint is the text form of isPrintId, and nothing here derives one from the other.
	 */
	private String isPrint;
	private Integer isPrintId;
	private Long userId;
	private String userName;
	private Long bUserId;
	private Long storeId;
	private String storeName;
	/**
	 * Neither createTime nor updateTime is set automatically by this class; each stays null until
	 * its setter is called.
	 */
	private Date createTime;
	private Date updateTime;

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

	public String getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}

	public Integer getIsPrintId() {
		return isPrintId;
	}

	public void setIsPrintId(Integer isPrintId) {
		this.isPrintId = isPrintId;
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

	/**
	 * The accessors keep a lowercase b after get and set because JavaBeans introspection turns
	 * getbUserId into the property bUserId. Renaming them to getBUserId would make
	 * reflection-based mappers see a property called BUserId instead.
	 */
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

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
