/*
 * Holds an environment rating item's name and Float score, in the same shape as Judge but as a
 * distinct type.
 */
package com.rallavia.platform.domain.sns.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 环境评价项：名称与分值
 */
public class JudgeEnvironment extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * No range check is made, so any value or null passes through the setter unchanged.
	 */
	private Float score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}
}
