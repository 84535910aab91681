package com.rallavia.platform.domain.order.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 产品视图（只读）
 */
public class ProductView extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Integer num;

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}
}
