/*
 * Names a commodity category that belongs to a user, with a numeric type id and a creation time.
 */
package com.rallavia.platform.domain.store.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 商品分类；typeId 见 CommodityStatus 的商品类型
 */
public class CommodityCategory extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String category;
	/**
	 * typeId is a bare Integer; this class accepts any value, including null.
	 */
	private Integer typeId;
	private Date createTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
