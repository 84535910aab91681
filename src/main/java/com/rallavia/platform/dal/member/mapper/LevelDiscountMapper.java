/*
 * Gives LevelDiscount the BaseMapper operations and declares no further queries.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.LevelDiscount;

public interface LevelDiscountMapper extends BaseMapper<LevelDiscount> {
}
