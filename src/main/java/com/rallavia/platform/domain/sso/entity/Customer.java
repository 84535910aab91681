/*
 * Holds a customer's state code and the time, IP and channel of the last login as plain fields. It
 * is reached from User through getCustomer().
 */
package com.rallavia.platform.domain.sso.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * SSO 用户所属的客户：状态（00 未激活，01 正常，03 锁定，04 注销）和最近一次登录的时间、IP、渠道
 */
public class Customer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike most sso entities here, it does not extend BaseEntity, so it carries only the fields
	 * declared in this class.
	 */
	private String custId;
	/**
	 * A String code, not a number, so compare it as text, including any leading zero.
	 */
	private String custState;
	private Date lastLoginTime;
	private String lastLoginIp;
	private String lastLoginChannel;

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public String getCustState() {
		return custState;
	}

	public void setCustState(String custState) {
		this.custState = custState;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public String getLastLoginChannel() {
		return lastLoginChannel;
	}

	public void setLastLoginChannel(String lastLoginChannel) {
		this.lastLoginChannel = lastLoginChannel;
	}
}
