/*
 * Names a scheme group and records the user it belongs to, using only getters and setters.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 活动方案组：同一组的各行有相同的 schemeGroupId
 */
public class ActivitySchemeGroup extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A grouping key that is separate from the row's own id. This class neither assigns nor checks
	 * it, so rows are grouped only by what the saving code writes here.
	 */
	private Long schemeGroupId;
	private String name;
	private Long userId;

	public Long getSchemeGroupId() {
		return schemeGroupId;
	}

	public void setSchemeGroupId(Long schemeGroupId) {
		this.schemeGroupId = schemeGroupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
