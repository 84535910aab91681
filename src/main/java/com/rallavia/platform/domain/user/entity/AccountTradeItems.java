/*
 * Holds one merchant trade record, payout requests included, with the amount, trade code, coded
 * action, type and status, the store and counterparty, free-text detail, and the payout account
 * involved. The account values are held as separate fields rather than an AccountBank object, so
 * the record keeps them as they were set. Like the other entities it only stores what callers set
 * and checks nothing.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商户的交易流水（含结款申请）：按交易码 tradeCode 结算、退款或打款；actionId、typeId、statusId 见 AccountItemsEnum
 */
public class AccountTradeItems extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long accountId;
	private Long userId;
	private String userName;
	private String title;
	private String tradeCode;
	/**
	 * A single BigDecimal amount; unlike AccountItems there is no total field. equals compares
	 * scale too, so use compareTo when matching amounts.
	 */
	private BigDecimal balance;
	/**
	 * actionId, typeId and statusId each sit beside a label field that is not derived from them;
	 * set both of each pair.
	 */
	private Integer actionId;
	private String action;
	private Integer typeId;
	private String type;
	private Integer statusId;
	private String status;
	/**
	 * storeName, otherSide and otherSideType are kept as text beside their ids and are not looked
	 * up from them.
	 */
	private Long storeId;
	private String storeName;
	private Long otherSideId;
	private String otherSide;
	private String otherSideType;
	/**
	 * detail is free text with no length or format check here.
	 */
	private String detail;
	/**
	 * The payout-account id, code, holder name and bank are plain values rather than a reference,
	 * so later changes to the bound account do not reach this record.
	 */
	private Long accountBankId;
	private String accountBankCode;
	private String accountBankName;
	private String accountBank;
	/**
	 * accountTypeId and accountTypeName are independent fields; a caller that sets one must set
	 * the other.
	 */
	private Integer accountTypeId;
	private String accountTypeName;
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

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Long getAccountBankId() {
		return accountBankId;
	}

	public void setAccountBankId(Long accountBankId) {
		this.accountBankId = accountBankId;
	}

	public String getAccountBankCode() {
		return accountBankCode;
	}

	public void setAccountBankCode(String accountBankCode) {
		this.accountBankCode = accountBankCode;
	}

	public String getAccountBankName() {
		return accountBankName;
	}

	public void setAccountBankName(String accountBankName) {
		this.accountBankName = accountBankName;
	}

	public String getAccountBank() {
		return accountBank;
	}

	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}

	public Integer getAccountTypeId() {
		return accountTypeId;
	}

	public void setAccountTypeId(Integer accountTypeId) {
		this.accountTypeId = accountTypeId;
	}

	public String getAccountTypeName() {
		return accountTypeName;
	}

	public void setAccountTypeName(String accountTypeName) {
		this.accountTypeName = accountTypeName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
