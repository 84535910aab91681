/*
 * Adds nothing to StoreAspectScore but its own serialVersionUID, giving environment scores a
 * distinct type.
 */
package com.rallavia.platform.domain.sns.entity;

/**
 * 门店环境评分：用户对一笔订单的打分
 */
public class StoreEnvironmentScore extends StoreAspectScore {

	private static final long serialVersionUID = 1L;
}
