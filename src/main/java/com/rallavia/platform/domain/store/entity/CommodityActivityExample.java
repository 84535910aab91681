/*
 * Builds query conditions for activities by status and type, handing a new subclass Criteria to
 * the base example's createCriteria or or, so the returned object offers the equality methods
 * below.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseExample;

/**
 * 按条件查询 CommodityActivity 的样例
 */
public class CommodityActivityExample extends BaseExample {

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
		 * Returning this lets calls chain, so
		 * createCriteria().andStatusEqualTo(1).andTypeEqualTo(2) puts both conditions on one
		 * Criteria.
		 */
		public Criteria andStatusEqualTo(Integer value) {
			addCriterion("status =", value, "status");
			return this;
		}

		public Criteria andTypeEqualTo(Integer value) {
			addCriterion("type =", value, "type");
			return this;
		}
	}
}
