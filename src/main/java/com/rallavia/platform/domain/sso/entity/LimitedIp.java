/*
 * Records an IP together with the channels it is limited on and the time the record was created.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 受限 IP：channelId 为受限的渠道集合，为空时对所有渠道受限
 */
public class LimitedIp extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String ip;
	/**
	 * One String holds the whole channel set; nothing in this class parses its format.
	 */
	private String channelId;
	private Date createTime;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
