/*
 * Describes a category inside a menu, linked by dishesMenuId, with a name, a status as text and
 * id, a dishess string and a creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 菜单分类；dishess 为 "菜品id:菜品名" 以逗号相连，保存时传入
 */
public class DishesMenuCategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long dishesMenuId;
	private String name;
	/**
	 * dishess is kept as one string; this class neither splits nor validates it, so an empty or
	 * null value is stored as given.
	 */
	private String dishess;
	/**
	 * status and statusId follow the same pattern as on DishesMenu and are likewise set
	 * independently.
	 */
	private String status;
	private Integer statusId;
	private Date createTime;

	public Long getDishesMenuId() {
		return dishesMenuId;
	}

	public void setDishesMenuId(Long dishesMenuId) {
		this.dishesMenuId = dishesMenuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDishess() {
		return dishess;
	}

	public void setDishess(String dishess) {
		this.dishess = dishess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
