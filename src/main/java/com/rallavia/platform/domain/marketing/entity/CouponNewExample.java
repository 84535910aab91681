/*
 * Builds query conditions for CouponNew rows. Criteria can combine status, coupon type, owner list
 * and an end-time cutoff, and each method returns this so the conditions chain.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseExample;

import java.util.Date;
import java.util.List;

/**
 * 按条件查询 CouponNew 的样例
 */
public class CouponNewExample extends BaseExample {

	private static final long serialVersionUID = 1L;

	public Criteria createCriteria() {
		return createCriteria(new Criteria());
	}

	public Criteria or() {
		return or(new Criteria());
	}

	public static class Criteria extends BaseExample.Criteria {

		private static final long serialVersionUID = 1L;

		public Criteria andStatusEqualTo(Integer value) {
			addCriterion("status =", value, "status");
			return this;
		}

		public Criteria andCouponTypeEqualTo(Integer value) {
			addCriterion("coupon_type =", value, "couponType");
			return this;
		}

		/**
		 * Matches rows whose user_id is in the given list, so coupons for several users come back
		 * in one query.
		 */
		public Criteria andUserIdIn(List<Long> value) {
			addCriterion("user_id in", value, "userId");
			return this;
		}

		/**
		 * The comparison is strict, so a coupon whose endTime equals value exactly does not match.
		 */
		public Criteria andEndTimeLessThan(Date value) {
			addCriterion("end_time <", value, "endTime");
			return this;
		}
	}
}
