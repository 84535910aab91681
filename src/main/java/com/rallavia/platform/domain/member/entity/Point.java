/*
 * Keeps a member's points as two counts, pointNum and totalPointNum, plus the time of the last
 * update.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 会员的积分
 */
public class Point extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	/**
	 * Both counts are Integer wrappers; arithmetic on a null count unboxes it and throws
	 * NullPointerException, so set them before adding.
	 */
	private Integer pointNum;
	private Integer totalPointNum;
	private Date updateTime;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Integer getPointNum() {
		return pointNum;
	}

	public void setPointNum(Integer pointNum) {
		this.pointNum = pointNum;
	}

	public Integer getTotalPointNum() {
		return totalPointNum;
	}

	public void setTotalPointNum(Integer totalPointNum) {
		this.totalPointNum = totalPointNum;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
