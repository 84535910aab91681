package com.rallavia.platform.domain.privilege.entity;

import java.io.Serializable;

/**
 * 权限用户的查询条件；不带条件时匹配全部用户
 */
public class UserExample implements Serializable {

	private static final long serialVersionUID = 1L;
}
