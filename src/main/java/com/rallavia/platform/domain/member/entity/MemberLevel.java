/*
 * Holds one member's level number together with the time it was last updated, keyed by memberId.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员的等级数
 */
public class MemberLevel extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	/**
	 * Integer wrapper, so an unset level reads as null rather than 0.
	 */
	private Integer levelNum;
	private Date updateTime;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getLevelNum() {
		return levelNum;
	}

	public void setLevelNum(Integer levelNum) {
		this.levelNum = levelNum;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
