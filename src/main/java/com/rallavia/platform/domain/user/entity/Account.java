/*
 * Holds one user's account as plain properties: money balance, pay password, status and creation
 * time, plus a bank record. No setter checks its input, so nulls and negative balances pass
 * through unchanged.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 用户账户：余额与支付密码，每个用户一条；accountBank 为该用户绑定的银行卡（查询时带出，不是列）
 */
public class Account extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	/**
	 * BigDecimal keeps exact amounts; compare them with compareTo, since equals also checks scale
	 * and treats 1.0 and 1.00 as different.
	 */
	private BigDecimal balance;
	private String passwordPay;
	/**
	 * The status text and statusId are set separately, and nothing here keeps them in step.
	 */
	private String status;
	private Integer statusId;
	private Date createTime;
	private AccountBank accountBank;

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

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getPasswordPay() {
		return passwordPay;
	}

	public void setPasswordPay(String passwordPay) {
		this.passwordPay = passwordPay;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public AccountBank getAccountBank() {
		return accountBank;
	}

	public void setAccountBank(AccountBank accountBank) {
		this.accountBank = accountBank;
	}
}
