/*
 * Persistent channel record whose only own field is the Long externalId; anything else it stores
 * comes from BaseEntity.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 接入渠道，externalId 为外部渠道编号
 */
public class Channel extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long externalId;

	public Long getExternalId() {
		return externalId;
	}

	public void setExternalId(Long externalId) {
		this.externalId = externalId;
	}
}
