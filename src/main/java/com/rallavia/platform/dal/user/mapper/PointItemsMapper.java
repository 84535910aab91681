/*
 * Adds no queries; PointItems records use the inherited BaseMapper operations alone.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.PointItems;

public interface PointItemsMapper extends BaseMapper<PointItems> {
}
