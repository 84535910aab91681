/*
 * Pairs a SysUserInfo with a SysUserBaseInfo so that both can be passed around as one Serializable
 * value.
 */
package com.rallavia.platform.domain.privilege;

import com.rallavia.platform.domain.privilege.entity.SysUserBaseInfo;
import com.rallavia.platform.domain.privilege.entity.SysUserInfo;

import java.io.Serializable;

/**
 * 系统用户连同其基本信息
 */
public class SysUserInfoWrap implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here checks that the base info's userId matches this user, and either reference may
	 * be null.
	 */
	private SysUserInfo sysUserInfo;
	private SysUserBaseInfo sysUserBaseInfo;

	public SysUserInfo getSysUserInfo() {
		return sysUserInfo;
	}

	public void setSysUserInfo(SysUserInfo sysUserInfo) {
		this.sysUserInfo = sysUserInfo;
	}

	public SysUserBaseInfo getSysUserBaseInfo() {
		return sysUserBaseInfo;
	}

	public void setSysUserBaseInfo(SysUserBaseInfo sysUserBaseInfo) {
		this.sysUserBaseInfo = sysUserBaseInfo;
	}
}
