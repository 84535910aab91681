/*
 * Carries one member's spending at one store over five windows: a week, a month, a quarter, half a
 * year and a year. It implements Serializable directly instead of extending BaseEntity.
 */
package com.rallavia.platform.domain.member.entity;

import java.io.Serializable;

/**
 * 会员在门店近一周（w）、一月（m）、一季（q）、半年（yh）、一年（y）的消费金额
 */
public class ReportMoney implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long storeId;
	private Float wMoney;
	private Float mMoney;
	private Float qMoney;
	private Float yhMoney;
	private Float yMoney;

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
	 * The lowercase w after get keeps the JavaBeans property name wMoney; a getter named getWMoney
	 * would decapitalize to WMoney, because both leading letters would be upper case.
	 */
	public Float getwMoney() {
		return wMoney;
	}

	public void setwMoney(Float wMoney) {
		this.wMoney = wMoney;
	}

	public Float getmMoney() {
		return mMoney;
	}

	public void setmMoney(Float mMoney) {
		this.mMoney = mMoney;
	}

	public Float getqMoney() {
		return qMoney;
	}

	public void setqMoney(Float qMoney) {
		this.qMoney = qMoney;
	}

	public Float getYhMoney() {
		return yhMoney;
	}

	public void setYhMoney(Float yhMoney) {
		this.yhMoney = yhMoney;
	}

	public Float getyMoney() {
		return yMoney;
	}

	public void setyMoney(Float yMoney) {
		this.yMoney = yMoney;
	}
}
