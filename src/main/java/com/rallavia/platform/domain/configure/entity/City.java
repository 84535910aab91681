/*
 * Persistent city or district node: rows chain through parentId into a hierarchy and carry a name
 * and a business status.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 城市或区县，parentId 为上级城市（城市的为 0），status 见 CityStatusEnum
 */
public class City extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long parentId;
	private String nameCn;
	/**
	 * Compare with CityStatusEnum ids, 0 for not open and 1 for open; a null status matches
	 * neither.
	 */
	private Integer status;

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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
