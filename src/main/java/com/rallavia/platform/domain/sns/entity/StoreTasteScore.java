/*
 * Adds nothing to StoreAspectScore but its own serialVersionUID, giving taste scores a distinct
 * type.
 */
package com.rallavia.platform.domain.sns.entity;

/**
 * 门店口味评分：用户对一笔订单的打分
 */
public class StoreTasteScore extends StoreAspectScore {

	private static final long serialVersionUID = 1L;
}
