/*
 * Member record tying one user to one store, with store and user names, contact details, birthday,
 * a numeric sex code and two timestamps. It has only getters and setters, and every field is a
 * wrapper or reference type that may be null.
 */
package com.rallavia.platform.domain.member.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 门店的会员：用户在门店首次消费时生成（MemberService.save(storeId, userId)），lastConsumeTime 随每笔消费更新
 */
public class Member extends BaseEntity {

	/**
	 * Fixed at 1; changing it makes instances serialized under the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The storeId and userId pair is the key a member is created for, per the class comment, so
	 * both must be set before saving.
	 */
	private Long storeId;
	private String storeName;
	private Long userId;
	private String userName;
	private String memberUserName;
	private String mobile;
	private String email;
	private Date birthday;
	/**
	 * A bare numeric code with no matching name field, unlike the id and name pairs used in the
	 * other entities here.
	 */
	private Integer sexId;
	/**
	 * A java.util.Date, so the getter returns the stored mutable instance itself; a caller that
	 * changes it changes this member.
	 */
	private Date lastConsumeTime;
	private Date createTime;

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

	public String getMemberUserName() {
		return memberUserName;
	}

	public void setMemberUserName(String memberUserName) {
		this.memberUserName = memberUserName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Integer getSexId() {
		return sexId;
	}

	public void setSexId(Integer sexId) {
		this.sexId = sexId;
	}

	public Date getLastConsumeTime() {
		return lastConsumeTime;
	}

	public void setLastConsumeTime(Date lastConsumeTime) {
		this.lastConsumeTime = lastConsumeTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
