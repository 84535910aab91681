/*
 * Tells which kind of campaign a validity-period record belongs to, with ids 1 to 4 covering
 * coupon, discount, buy-and-get and sale.
 */
package com.rallavia.platform.domain.marketing;

/**
 * 有效期（MarketingTime）所属营销的类型
 */
public enum MarketingTimeMarketingType {

	COUPON(1, "优惠券"),
	DISCOUNT(2, "折扣"),
	BUY_GET(3, "买赠"),
	SALE(4, "特价");

	private final Integer id;

	private final String name;

	private MarketingTimeMarketingType(Integer id, String name) {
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
