/*
 * Persistent configuration entry holding a type, a group, an orderId for sorting, a name and
 * free-text details.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 配置项：typeId 与 cGroupId 见 ConfigureEnum，orderId 为排序
 */
public class Configure extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer typeId;
	private Integer cGroupId;
	private Integer orderId;
	private String name;
	private String details;

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	/**
	 * Named getcGroupId rather than getCGroupId: by the JavaBeans naming rules the latter would
	 * describe a property CGroupId, while this one resolves to cGroupId, matching the field.
	 */
	public Integer getcGroupId() {
		return cGroupId;
	}

	public void setcGroupId(Integer cGroupId) {
		this.cGroupId = cGroupId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
