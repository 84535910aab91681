package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

public class AccountBank extends BaseEntity {
	private static final long serialVersionUID = 1L;
}
