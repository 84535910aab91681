/*
 * Gives LoyaltySetting the BaseMapper operations and declares no further queries.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.LoyaltySetting;

public interface LoyaltySettingMapper extends BaseMapper<LoyaltySetting> {
}
