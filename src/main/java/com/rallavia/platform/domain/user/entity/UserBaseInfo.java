package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class UserBaseInfo extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
