/*
 * Pairs a level name with a member count. num is an Integer that stays null until set, so unboxing
 * it to int without a check throws NullPointerException.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 会员等级的统计：等级名称与会员数
 */
public class Level extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	private Integer num;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}
}
