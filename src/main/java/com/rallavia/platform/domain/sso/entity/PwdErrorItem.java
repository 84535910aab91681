/*
 * Tracks consecutive password failures for one user, login name and channel. It keeps a count, the
 * time of the last failure, freeze and unfreeze times, and a state string. The class holds no
 * logic of its own, so whatever raises the count or changes the state must set these fields.
 */
package com.rallavia.platform.domain.sso.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

import java.util.Date;

/**
 * 用户密码连续输错的记录：次数、最近出错时间；达到上限时状态为 2（冻结）并记下冻结和解冻时间
 */
public class PwdErrorItem extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String loginName;
	private String channelId;
	/**
	 * An Integer that is null until set; add to it only after a null check, since unboxing null
	 * throws NullPointerException.
	 */
	private Integer pwdErrorCount;
	private Date lastErrorTime;
	private Date freezeTime;
	private Date unfreezeTime;
	/**
	 * A String, so compare state codes as text, for example "2" rather than the number 2.
	 */
	private String state;
	private Date createTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public Integer getPwdErrorCount() {
		return pwdErrorCount;
	}

	public void setPwdErrorCount(Integer pwdErrorCount) {
		this.pwdErrorCount = pwdErrorCount;
	}

	public Date getLastErrorTime() {
		return lastErrorTime;
	}

	public void setLastErrorTime(Date lastErrorTime) {
		this.lastErrorTime = lastErrorTime;
	}

	public Date getFreezeTime() {
		return freezeTime;
	}

	public void setFreezeTime(Date freezeTime) {
		this.freezeTime = freezeTime;
	}

	public Date getUnfreezeTime() {
		return unfreezeTime;
	}

	public void setUnfreezeTime(Date unfreezeTime) {
		this.unfreezeTime = unfreezeTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
