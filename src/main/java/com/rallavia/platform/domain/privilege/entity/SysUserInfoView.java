/*
 * Adds nothing to SysUserInfo; it reuses those fields and accessors under its own type.
 */
package com.rallavia.platform.domain.privilege.entity;

/**
 * 系统用户视图（sys_user_info_view）：带有基本信息的系统用户，列同 SysUserInfo
 */
public class SysUserInfoView extends SysUserInfo {

	private static final long serialVersionUID = 1L;
}
