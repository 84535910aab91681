/*
 * Records a licence check with its status text, numeric statusId and creation time. The two status
 * fields have independent setters, so a caller changing statusId must also update status.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 营业执照认证；statusId 见 BusinessLicenceAuthStatus
 */
public class BusinessLicenceAuth extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String status;
	private Integer statusId;
	private Date createTime;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
