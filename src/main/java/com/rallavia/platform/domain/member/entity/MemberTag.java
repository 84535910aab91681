/*
 * Assigns one configured tag to one member, storing the member, user and store identity along with
 * the tag's id and name side by side.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 会员的标签：configureId 为门店的标签设置（MemberTagSetting）的 id
 */
public class MemberTag extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long memberId;
	private Long userId;
	private String userName;
	private Long storeId;
	private String storeName;
	/**
	 * Points to a MemberTagSetting id; configureName beside it is a separate copy of the name, and
	 * nothing in this class keeps it in step with the setting.
	 */
	private Long configureId;
	private String configureName;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Long getConfigureId() {
		return configureId;
	}

	public void setConfigureId(Long configureId) {
		this.configureId = configureId;
	}

	public String getConfigureName() {
		return configureName;
	}

	public void setConfigureName(String configureName) {
		this.configureName = configureName;
	}
}
