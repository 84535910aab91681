/*
 * Holds one ledger row of a user's account: the amounts, a trade code, four coded attributes each
 * kept as an id plus a label, and the store and counterparty involved. It is a bean with
 * independent getters and setters and no checks, so every field starts null and accepts any value;
 * keeping ids, labels and names consistent is up to the code that fills it.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 账户流水：每笔收入、支出或提现一条；actionId、typeId、itemTypeId、statusId 见 AccountItemsEnum
 */
public class AccountItems extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * accountId and userId both point at the owner; nothing here checks that they refer to the
	 * same Account.
	 */
	private Long accountId;
	private Long userId;
	private String userName;
	private String title;
	private String tradeCode;
	/**
	 * balance and totalBalance are separate BigDecimal amounts; neither is computed from the other
	 * here, so both must be set by the caller. Compare them with compareTo, because equals treats
	 * 5.0 and 5.00 as unequal.
	 */
	private BigDecimal balance;
	private BigDecimal totalBalance;
	/**
	 * Each id from here on is paired with a label field; setting actionId does not update action,
	 * and the same holds for type, itemType and status.
	 */
	private Integer actionId;
	private String action;
	private Integer typeId;
	private String type;
	private Integer itemTypeId;
	private String itemType;
	private Integer statusId;
	private String status;
	private Long storeId;
	/**
	 * Names are stored next to storeId and otherSideId; they are not refreshed from the ids, so a
	 * store renamed later keeps its old name in this row.
	 */
	private String storeName;
	private Long otherSideId;
	private String otherSide;
	private String otherSideType;
	private Date createTime;

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public BigDecimal getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getItemTypeId() {
		return itemTypeId;
	}

	public void setItemTypeId(Integer itemTypeId) {
		this.itemTypeId = itemTypeId;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Long getOtherSideId() {
		return otherSideId;
	}

	public void setOtherSideId(Long otherSideId) {
		this.otherSideId = otherSideId;
	}

	public String getOtherSide() {
		return otherSide;
	}

	public void setOtherSide(String otherSide) {
		this.otherSide = otherSide;
	}

	public String getOtherSideType() {
		return otherSideType;
	}

	public void setOtherSideType(String otherSideType) {
		this.otherSideType = otherSideType;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
