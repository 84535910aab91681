/*
 * Base for the query-by-example objects that CrudSqlProvider's example SQL reads: a list of
 * Criteria groups joined by OR, plus ordering, DISTINCT and optional paging. Subclasses open
 * groups through createCriteria and or, fill them through the protected addCriterion methods, and
 * the SQL builder reads the public getters.
 */
package com.rallavia.platform.common.persistence;

import com.rallavia.platform.common.page.Pagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按条件查询的样例：若干组 Criteria 以 OR 相连，每组内的条件以 AND 相连；可带排序和分页。
 * 各实体的 XxxExample 继承它，在自己的 Criteria 中给出 andXxxEqualTo 等条件方法。
 * SQL 见 CrudSqlProvider.selectByExample。
 */
public abstract class BaseExample implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String orderByClause;

	protected boolean distinct;

	protected List<Criteria> oredCriteria = new ArrayList<Criteria>();

	/** 设了当前页才分页 */
	private Pagination<Object> page;

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public boolean isDistinct() {
		return distinct;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	public List<Criteria> getOredCriteria() {
		return oredCriteria;
	}

	/** 第一组条件；没有时新建一组 */
	protected <C extends Criteria> C createCriteria(C criteria) {
		// The argument is used only when no group exists yet; otherwise it is dropped and the
		// first group is returned, cast to the caller's type.
		if (oredCriteria.isEmpty()) {
			oredCriteria.add(criteria);
			return criteria;
		}
		// If the first group was added as a different Criteria subclass, the caller gets a
		// ClassCastException.
		@SuppressWarnings("unchecked")
		C first = (C) oredCriteria.get(0);
		return first;
	}

	/** 另加一组以 OR 相连的条件 */
	protected <C extends Criteria> C or(C criteria) {
		oredCriteria.add(criteria);
		return criteria;
	}

	public void clear() {
		oredCriteria.clear();
		orderByClause = null;
		distinct = false;
		page = null;
	}

	/** 分页查询时的当前页（从 1 开始） */
	public void setCurrentPage(int currentPage) {
		// Each of these three setters goes through getPage, which creates the Pagination, so
		// calling any of them turns on LIMIT in selectByExample.
		getPage().setCurrentPage(currentPage);
	}

	public void setPageSize(int pageSize) {
		getPage().setPageSize(pageSize);
	}

	/** 分页查询时的总记录数 */
	public void setTotalRow(int totalRow) {
		getPage().setTotalRows(totalRow);
	}

	public boolean isPagination() {
		return page != null;
	}

	/** 分页信息，查询结果由调用者放进它的 content */
	@SuppressWarnings("rawtypes")
	public Pagination getPage() {
		// Created on first use; from then on isPagination stays true until clear.
		if (page == null) {
			page = new Pagination<Object>();
		}
		return page;
	}

	/** 条件中列 column 的值（第一个以该列开头的条件），没有时为 null */
	public Object getValue(String column) {
		for (Criteria criteria : oredCriteria) {
			for (Criterion criterion : criteria.getCriteria()) {
				// Matching the column followed by a space stops store_id from matching a condition
				// on store_idx. A between condition returns only its lower bound, and a list
				// condition returns the List itself.
				if (criterion.getCondition().startsWith(column + " ")) {
					return criterion.getValue();
				}
			}
		}
		return null;
	}

	/** 一组以 AND 相连的条件 */
	public static class Criteria implements Serializable {

		private static final long serialVersionUID = 1L;

		protected List<Criterion> criteria = new ArrayList<Criterion>();

		/**
		 * The SQL reads this as criteria.valid and skips groups that have no conditions.
		 */
		public boolean isValid() {
			return criteria.size() > 0;
		}

		public List<Criterion> getCriteria() {
			return criteria;
		}

		protected void addCriterion(String condition) {
			criteria.add(new Criterion(condition, null, null, false));
		}

		protected void addCriterion(String condition, Object value, String property) {
			// A null value would make the criterion read as a no-value condition, so it is refused
			// here.
			if (value == null) {
				throw new RuntimeException("Value for " + property + " cannot be null");
			}
			// A List value makes an IN-style condition whose items are bound one by one.
			criteria.add(new Criterion(condition, value, null, value instanceof List));
		}

		protected void addCriterion(String condition, Object value1, Object value2, String property) {
			if (value1 == null || value2 == null) {
				throw new RuntimeException("Between values for " + property + " cannot be null");
			}
			criteria.add(new Criterion(condition, value1, value2, false));
		}
	}

	/** 一个条件：condition 为列和运算符（如 "store_id ="），值以参数传入 */
	public static class Criterion implements Serializable {

		private static final long serialVersionUID = 1L;

		private final String condition;

		private final Object value;

		private final Object secondValue;

		private final boolean listValue;

		Criterion(String condition, Object value, Object secondValue, boolean listValue) {
			this.condition = condition;
			this.value = value;
			this.secondValue = secondValue;
			this.listValue = listValue;
		}

		public String getCondition() {
			return condition;
		}

		public Object getValue() {
			return value;
		}

		public Object getSecondValue() {
			return secondValue;
		}

		public boolean isNoValue() {
			return value == null;
		}

		/**
		 * A set secondValue or a List value makes this false, so only one SQL branch applies.
		 */
		public boolean isSingleValue() {
			return value != null && secondValue == null && !listValue;
		}

		public boolean isBetweenValue() {
			return secondValue != null;
		}

		public boolean isListValue() {
			return listValue;
		}
	}
}
