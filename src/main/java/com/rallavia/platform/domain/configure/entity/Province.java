/*
 * Persistent administrative region with a name and a parentId, so regions link upward into a tree
 * as City and Category do.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 省份（行政区），parentId 为上级
 */
public class Province extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long parentId;
	private String nameCn;

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}
}
