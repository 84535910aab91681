package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;
import java.util.Date;

public class CouponNew extends BaseEntity {
	private static final long serialVersionUID = 1L;

	private String couponName;
	private Date startTime;
	private Date endTime;
	private Float minusMomeny;
	private Float literalMomeny;

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Float getMinusMomeny() {
		return minusMomeny;
	}

	public void setMinusMomeny(Float minusMomeny) {
		this.minusMomeny = minusMomeny;
	}

	public Float getLiteralMomeny() {
		return literalMomeny;
	}

	public void setLiteralMomeny(Float literalMomeny) {
		this.literalMomeny = literalMomeny;
	}
}
