package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Suggestion;

/**
 * MyBatis mapper for suggestion rows with only BaseMapper's inherited operations.
 */
public interface SuggestionMapper extends BaseMapper<Suggestion> {
}
