/*
 * Describes one table in a store, placing it in an area and a table type by id, with its name, a
 * type string, a num value and a qCode string.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 桌台
 */
public class DinnerTable extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	private Long areaId;
	/**
	 * typeId is a Long id while type is a separate String; setting one does not change the other.
	 */
	private Long typeId;
	private String name;
	private String type;
	private Integer num;
	/**
	 * The accessors for qCode are named getqCode and setqCode, keeping the lower-case q of the
	 * field name.
	 */
	private String qCode;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getqCode() {
		return qCode;
	}

	public void setqCode(String qCode) {
		this.qCode = qCode;
	}
}
