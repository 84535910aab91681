/*
 * Query example for CommodityActivityView whose Criteria subclass adds equality tests on the type
 * and user_id columns, each returning itself so calls chain.
 */
package com.rallavia.platform.domain.store.view;

import com.rallavia.platform.common.persistence.BaseExample;

/**
 * 按条件查询 CommodityActivityView 的样例
 */
public class CommodityActivityViewExample extends BaseExample {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes a fresh subclass Criteria to the inherited createCriteria, so callers get back the
	 * type that has the and... methods; or() does the same through the inherited or.
	 */
	public Criteria createCriteria() {
		return createCriteria(new Criteria());
	}

	public Criteria or() {
		return or(new Criteria());
	}

	public static class Criteria extends BaseExample.Criteria {

		private static final long serialVersionUID = 1L;

		/**
		 * Passes "type =", the value and the property name "type" to addCriterion; for example
		 * createCriteria().andTypeEqualTo(2).andUserIdEqualTo(7L) puts both conditions on one
		 * Criteria.
		 */
		public Criteria andTypeEqualTo(Integer value) {
			addCriterion("type =", value, "type");
			return this;
		}

		public Criteria andUserIdEqualTo(Long value) {
			addCriterion("user_id =", value, "userId");
			return this;
		}
	}
}
