/*
 * Pairs a userId with a letterId as one link row; both are Long wrappers and stay null until set.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户的站内信
 */
public class UserLetter extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long letterId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getLetterId() {
		return letterId;
	}

	public void setLetterId(Long letterId) {
		this.letterId = letterId;
	}
}
