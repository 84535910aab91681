/*
 * Ties a user to a push channel id held as a string. The class places no limit on how many rows
 * share a userId or a channelId.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户的百度推送渠道：channelId 为设备的推送渠道号
 */
public class TbUserBaiduChannel extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String channelId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
}
