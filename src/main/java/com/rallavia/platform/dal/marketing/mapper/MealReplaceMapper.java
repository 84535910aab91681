/*
 * Gives MealReplace the BaseMapper operations without adding any query of its own.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MealReplace;

public interface MealReplaceMapper extends BaseMapper<MealReplace> {
}
