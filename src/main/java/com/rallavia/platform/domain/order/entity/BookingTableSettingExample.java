/*
 * Builds query conditions for table-booking settings. Each new Criteria is handed to the base
 * class's createCriteria or or, and the only filter offered is on store_id.
 */
package com.rallavia.platform.domain.order.entity;

import com.rallavia.platform.common.persistence.BaseExample;

/**
 * 按条件查询 BookingTableSetting 的样例
 */
public class BookingTableSettingExample extends BaseExample {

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
		 * Adds the condition "store_id =" with the given value and returns this so conditions
		 * chain. For example, andStoreIdEqualTo(5L) matches store 5.
		 */
		public Criteria andStoreIdEqualTo(Long value) {
			addCriterion("store_id =", value, "storeId");
			return this;
		}
	}
}
