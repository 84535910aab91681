/*
 * Keeps one row per login, with the token, customer and user ids, login name, channel, IP and
 * login time. It shares these fields with OnlineUser but has neither channelSet nor
 * lastActiveTime, so it holds a session's start and end rather than its ongoing activity.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 登录记录：以令牌的 MD5 为键，登录时写入，登出时补上登出时间
 */
public class LoginTrace extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String tokenId;
	private String custId;
	/**
	 * A String here, matching User and UserDTO rather than the Long user ids of the sns entities.
	 */
	private String userId;
	private String loginName;
	private Date loginTime;
	private String channelId;
	private String loginIp;
	/**
	 * Null while no logout has been recorded, so check it before using it to compute a duration.
	 */
	private Date logoutTime;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getCustId() {
		return custId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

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

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getLoginIp() {
		return loginIp;
	}

	public void setLoginIp(String loginIp) {
		this.loginIp = loginIp;
	}

	public Date getLogoutTime() {
		return logoutTime;
	}

	public void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}
}
