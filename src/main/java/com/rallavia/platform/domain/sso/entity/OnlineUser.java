/*
 * Describes one live session keyed by its token: the customer and user it belongs to, the channel
 * it logged in on, the channels it has since visited, and its timing. LoginTrace shares most of
 * these fields; this class adds channelSet and lastActiveTime.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 在线用户：登录令牌及其用户、登录渠道、访问过的渠道集合、登录与最近活动时间和过期（登出）时间
 */
public class OnlineUser extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A String token, like the tokenId carried by LoginInfoDTO and CheckOnlineStateInfoDTO.
	 */
	private String tokenId;
	private String custId;
	private String userId;
	private String loginName;
	private String channelId;
	/**
	 * A single String holds the whole set of visited channels, kept apart from channelId, which is
	 * the login channel.
	 */
	private String channelSet;
	private Date loginTime;
	/**
	 * Kept separate from loginTime, so the two can differ; a session's last activity is read from
	 * here, not from loginTime.
	 */
	private Date lastActiveTime;
	private String loginIp;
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

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelSet() {
		return channelSet;
	}

	public void setChannelSet(String channelSet) {
		this.channelSet = channelSet;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public Date getLastActiveTime() {
		return lastActiveTime;
	}

	public void setLastActiveTime(Date lastActiveTime) {
		this.lastActiveTime = lastActiveTime;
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
