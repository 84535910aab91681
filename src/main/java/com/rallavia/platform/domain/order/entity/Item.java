/*
 * Describes one specification of a service product: the product it belongs to, a title, details, a
 * unit price and the quantity it includes.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 服务产品的规格：productId 所属产品，num 为包含的数量
 */
public class Item extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long productId;
	private String title;
	private String details;
	/**
	 * A Float, so amounts carry binary floating-point rounding. For example, 0.1f is not stored
	 * exactly.
	 */
	private Float price;
	/**
	 * The quantity this specification includes. For example, a num of 12 with a price of 99 sells
	 * twelve units for that price.
	 */
	private Integer num;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}
}
