/*
 * Carries one product row joined with its product name: productId, name, title, a Float price and
 * an Integer count num, all through plain accessors.
 */
package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 服务产品规格连同产品名（product_view）
 */
public class ProductView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long productId;
	private String name;
	private String title;
	/**
	 * price is a Float, so an amount such as 0.1 is held in binary floating point and sums may not
	 * come out exact. Convert it before adding up money totals.
	 */
	private Float price;
	private Integer num;

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
