/*
 * Persistent client version entry pairing a product type id with its version number, held as
 * unparsed text.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 客户端版本：typeId 为产品类型
 */
public class Versions extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer typeId;
	private String versionNumber;

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
}
