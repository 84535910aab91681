/*
 * Pairs a userId with a noticeId as one link row; both are Long wrappers and stay null until set.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户的通知
 */
public class UserNotice extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long noticeId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}
}
