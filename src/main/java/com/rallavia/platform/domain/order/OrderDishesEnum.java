/*
 * Its single constant, referenced as TPYE_LINEUP with id 1, marks lineup as the business an
 * ordered dish belongs to.
 */
package com.rallavia.platform.domain.order;

/**
 * 订单菜品所属的业务（typeId）
 */
public enum OrderDishesEnum {

	TPYE_LINEUP(1, "排队");

	private final Integer id;

	private final String name;

	private OrderDishesEnum(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
