/*
 * Holds one SSO user's login name, password value, profile and contact details, channel, IP, state
 * code and login type. It also holds a nested Customer object rather than a customer id. UserDTO
 * carries a subset of these fields for callers; it has no password or state, and it uses custId in
 * place of the Customer object.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * SSO 中维护的用户：登录名、密码摘要、状态（01 正常，03 锁定，04 注销）及所属客户；缓存在 memcached，并存于 sso_user 表
 */
public class User extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String loginName;
	/**
	 * Stored exactly as set; nothing in this class hashes or checks it.
	 */
	private String password;
	private String petName;
	private String mobile;
	private String email;
	/**
	 * Holds a single channel id String, unlike OnlineUser, which also keeps a channelSet.
	 */
	private String channelId;
	private String ip;
	/**
	 * A String code, so compare it as text.
	 */
	private String userState;
	/**
	 * An Integer that is null until set, so unbox it only after a null check.
	 */
	private Integer loginType;
	private Date logoutTime;
	private Date createTime;
	/**
	 * Holds a whole Customer, so customer state is read through getCustomer().getCustState(),
	 * which throws NullPointerException when no Customer is set.
	 */
	private Customer customer;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPetName() {
		return petName;
	}

	public void setPetName(String petName) {
		this.petName = petName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserState() {
		return userState;
	}

	public void setUserState(String userState) {
		this.userState = userState;
	}

	public Integer getLoginType() {
		return loginType;
	}

	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

	public Date getLogoutTime() {
		return logoutTime;
	}

	public void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}
}
