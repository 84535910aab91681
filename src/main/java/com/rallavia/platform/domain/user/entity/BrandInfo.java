/*
 * Keeps only companyId on top of BaseEntity; the value is stored as given, null included.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 公司的品牌信息
 */
public class BrandInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long companyId;

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
}
