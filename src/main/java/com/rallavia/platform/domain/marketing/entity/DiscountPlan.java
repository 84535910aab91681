/*
 * Records one discount plan for a store: a String group key, a discount flag and a creation time,
 * with only accessors.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店的折扣方案；同一次保存的各条方案各有自己的 groupId
 */
public class DiscountPlan extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long storeId;
	/**
	 * A String key, unlike the Long schemeGroupId in ActivitySchemeGroup, so plans are matched by
	 * string equality.
	 */
	private String groupId;
	/**
	 * An Integer flag that may be null if unset.
	 */
	private Integer isDiscount;
	private Date createTime;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public Integer getIsDiscount() {
		return isDiscount;
	}

	public void setIsDiscount(Integer isDiscount) {
		this.isDiscount = isDiscount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
