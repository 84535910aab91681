/*
 * Attaches a tag to a dish, holding the dish id, a configureItemsId and the tag name.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 菜品标签
 */
public class DishesTags extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long dishesId;
	/**
	 * configureItemsId and name are set separately; this class does not check them against each
	 * other.
	 */
	private Long configureItemsId;
	private String name;

	public Long getDishesId() {
		return dishesId;
	}

	public void setDishesId(Long dishesId) {
		this.dishesId = dishesId;
	}

	public Long getConfigureItemsId() {
		return configureItemsId;
	}

	public void setConfigureItemsId(Long configureItemsId) {
		this.configureItemsId = configureItemsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
