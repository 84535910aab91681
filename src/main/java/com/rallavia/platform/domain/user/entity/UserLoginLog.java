/*
 * Records one login session: user, IP, channel code, token, and login, logout and creation times.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户登录日志：channel 为登录渠道
 */
public class UserLoginLog extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * ip is a free string with no format check, so IPv4 and IPv6 text both fit.
	 */
	private String ip;
	/**
	 * channel is an Integer code with no enum in this code, so its values are whatever the caller
	 * sets.
	 */
	private Integer channel;
	private String token;
	private Date loginTime;
	/**
	 * logoutTime stays null until something sets it, so a null value means no logout has been
	 * recorded for the session.
	 */
	private Date logoutTime;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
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
}
