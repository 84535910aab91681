/*
 * An entity that adds only a creation time to the base entity's fields. The Date is kept by
 * reference and not copied.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 套餐中可替换的菜品
 */
public class MealReplace extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
