/*
 * Holds a mobile number and the text to send to it, on top of BaseEntity; no format check is made
 * on the number.
 */
package com.rallavia.platform.domain.sms.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 短信：发往手机号的内容
 */
public class SmsMessage extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String mobile;
	private String details;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}
}
