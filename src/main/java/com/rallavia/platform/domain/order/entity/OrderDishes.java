/*
 * Records one dish within an order: the dish id, name, price and quantity. A text/id pair gives
 * the order type, so a single table can serve several kinds of order.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 订单中的菜品；businessId 为所属订单，typeId 为订单类型
 */
public class OrderDishes extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds only an id, so which table it points into depends on typeId. The same businessId value
	 * can belong to different orders of different types.
	 */
	private Long businessId;
	private Long dishesId;
	private String dishesName;
	/**
	 * The unit price as a Float. The line total is dishesPrice times num, for example 12.5 × 2 =
	 * 25.0, and it is not stored here.
	 */
	private Float dishesPrice;
	private Integer num;
	private String type;
	/**
	 * typeId and the type text are set separately, so callers keep the two consistent.
	 */
	private Integer typeId;

	public Long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(Long businessId) {
		this.businessId = businessId;
	}

	public Long getDishesId() {
		return dishesId;
	}

	public void setDishesId(Long dishesId) {
		this.dishesId = dishesId;
	}

	public String getDishesName() {
		return dishesName;
	}

	public void setDishesName(String dishesName) {
		this.dishesName = dishesName;
	}

	public Float getDishesPrice() {
		return dishesPrice;
	}

	public void setDishesPrice(Float dishesPrice) {
		this.dishesPrice = dishesPrice;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
}
