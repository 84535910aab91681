/*
 * Entity for an activity scheme; it adds no fields to BaseEntity.
 */
package com.rallavia.platform.domain.marketing.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 活动方案
 */
public class ActivityScheme extends BaseEntity {

	private static final long serialVersionUID = 1L;

}
