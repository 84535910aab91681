/*
 * A serializable bundle of a discount activity, its validity period and the dishes it covers. The
 * activity, the period and the list are separate references, each null until set.
 */
package com.rallavia.platform.domain.marketing.wrap;

import com.rallavia.platform.domain.marketing.entity.Discount;
import com.rallavia.platform.domain.marketing.entity.DiscountDishes;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import java.io.Serializable;
import java.util.List;

/**
 * 折扣活动、它的有效期和菜品
 */
public class DiscountWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Discount discount;
	private MarketingTime marketingTime;
	/**
	 * The list is held by reference. The doubled s is how the property is spelled in its getter
	 * and setter, so mappings must use that exact name.
	 */
	private List<DiscountDishes> discountDishess;

	public Discount getDiscount() {
		return discount;
	}

	public void setDiscount(Discount discount) {
		this.discount = discount;
	}

	public MarketingTime getMarketingTime() {
		return marketingTime;
	}

	public void setMarketingTime(MarketingTime marketingTime) {
		this.marketingTime = marketingTime;
	}

	public List<DiscountDishes> getDiscountDishess() {
		return discountDishess;
	}

	public void setDiscountDishess(List<DiscountDishes> discountDishess) {
		this.discountDishess = discountDishess;
	}
}
