/*
 * Carries one member's consumption counts at one store over the same five windows as ReportMoney,
 * from a week to a year, as Integer fields. Like ReportMoney, it implements Serializable rather
 * than extending BaseEntity.
 */
package com.rallavia.platform.domain.member.entity;

import java.io.Serializable;

/**
 * 会员在门店近一周（w）、一月（m）、一季（q）、半年（yh）、一年（y）的消费次数
 */
public class ReportTimes implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long storeId;
	private Integer wTimes;
	private Integer mTimes;
	private Integer qTimes;
	private Integer yhTimes;
	private Integer yTimes;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * Under JavaBeans rules getwTimes yields the property wTimes, while getYhTimes yields yhTimes
	 * because its second letter is lower case.
	 */
	public Integer getwTimes() {
		return wTimes;
	}

	public void setwTimes(Integer wTimes) {
		this.wTimes = wTimes;
	}

	public Integer getmTimes() {
		return mTimes;
	}

	public void setmTimes(Integer mTimes) {
		this.mTimes = mTimes;
	}

	public Integer getqTimes() {
		return qTimes;
	}

	public void setqTimes(Integer qTimes) {
		this.qTimes = qTimes;
	}

	public Integer getYhTimes() {
		return yhTimes;
	}

	public void setYhTimes(Integer yhTimes) {
		this.yhTimes = yhTimes;
	}

	public Integer getyTimes() {
		return yTimes;
	}

	public void setyTimes(Integer yTimes) {
		this.yTimes = yTimes;
	}
}
