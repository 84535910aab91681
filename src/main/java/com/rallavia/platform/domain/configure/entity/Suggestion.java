/*
 * Persistent feedback entry: who sent it (userId and mobile), the text, the client version number
 * and type it came from, and when it was created.
 */
package com.rallavia.platform.domain.configure.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户意见反馈
 */
public class Suggestion extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String mobile;
	private String details;
	/**
	 * versionsNumber is a String like Versions.versionNumber, and versionsType an Integer like
	 * Versions.typeId.
	 */
	private String versionsNumber;
	private Integer versionsType;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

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

	public String getVersionsNumber() {
		return versionsNumber;
	}

	public void setVersionsNumber(String versionsNumber) {
		this.versionsNumber = versionsNumber;
	}

	public Integer getVersionsType() {
		return versionsType;
	}

	public void setVersionsType(Integer versionsType) {
		this.versionsType = versionsType;
	}

	/**
	 * The getter returns the stored Date itself, and java.util.Date is mutable, so changing the
	 * returned object changes this record.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
