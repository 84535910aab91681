/*
 * Query template for CouponNewVoucher rows. A voucher row shares its CouponNew id, so andIdIn
 * loads the rows for a batch of coupons in one query.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseExample;

import java.util.List;

/**
 * 按条件查询 CouponNewVoucher 的样例
 */
public class CouponNewVoucherExample extends BaseExample {

	private static final long serialVersionUID = 1L;

	public Criteria createCriteria() {
		return createCriteria(new Criteria());
	}

	public Criteria or() {
		return or(new Criteria());
	}

	public static class Criteria extends BaseExample.Criteria {

		private static final long serialVersionUID = 1L;

		/**
		 * Adds the condition id in value and returns this for chaining.
		 */
		public Criteria andIdIn(List<Long> value) {
			addCriterion("id in", value, "id");
			return this;
		}
	}
}
