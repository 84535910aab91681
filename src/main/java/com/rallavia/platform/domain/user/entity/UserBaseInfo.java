/*
 * Holds a user's nickname, sex and birthday, keyed by userId.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户基本信息，每个用户一条；sexId 见 UserInfoEnum
 */
public class UserBaseInfo extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String nickName;
	private String sex;
	/**
	 * sexId follows UserInfoEnum, where 1 is male and 2 female; the sex text field is set
	 * separately and is not derived from it.
	 */
	private Integer sexId;
	/**
	 * birthday is a Date held by reference, so a caller that later mutates that Date also changes
	 * this entity.
	 */
	private Date birthday;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getSexId() {
		return sexId;
	}

	public void setSexId(Integer sexId) {
		this.sexId = sexId;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
}
