/*
 * Adds nothing to StoreAspectScore but its own serialVersionUID, giving service scores a distinct
 * type.
 */
package com.rallavia.platform.domain.sns.entity;

/**
 * 门店服务评分：用户对一笔订单的打分
 */
public class StoreServiceScore extends StoreAspectScore {

	private static final long serialVersionUID = 1L;
}
