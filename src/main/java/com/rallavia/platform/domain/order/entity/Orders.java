/*
 * Holds one line of an order: the item, quantity, unit price, amount paid and discount, plus its
 * unit and norm texts. It refers to its parent order both by numeric id and by code.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 订单明细：tradeId、code 为所属订单，itemId 为菜品或商品
 */
public class Orders extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * tradeId and code both identify the parent Trade, and neither setter updates the other, so a
	 * line can be looked up by either if both are filled.
	 */
	private Long tradeId;
	private String code;
	/**
	 * A Long, while Trade also uses a Long typeId. OrderDishes uses an Integer, so values move
	 * between the two only with conversion.
	 */
	private Long typeId;
	private Long itemId;
	private String itemTitle;
	private Integer num;
	private Float price;
	/**
	 * payment and discountFee are stored as given, with nothing here deriving one from the other.
	 * For example, price 20, num 2 and discountFee 5 would still need payment set to 35 by the
	 * caller.
	 */
	private Float payment;
	private Float discountFee;
	/**
	 * unit and norm are free text, such as a unit name and a size description, and are not
	 * validated.
	 */
	private String unit;
	private String norm;

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Float getPayment() {
		return payment;
	}

	public void setPayment(Float payment) {
		this.payment = payment;
	}

	public Float getDiscountFee() {
		return discountFee;
	}

	public void setDiscountFee(Float discountFee) {
		this.discountFee = discountFee;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getNorm() {
		return norm;
	}

	public void setNorm(String norm) {
		this.norm = norm;
	}
}
