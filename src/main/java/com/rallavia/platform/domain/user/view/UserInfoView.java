/*
 * Declares no fields of its own; everything comes from BaseEntity.
 */
package com.rallavia.platform.domain.user.view;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 用户视图（user_info_view）
 */
public class UserInfoView extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
