package com.rallavia.platform.domain.sms.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 短信：发往 mobile 的内容 details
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
