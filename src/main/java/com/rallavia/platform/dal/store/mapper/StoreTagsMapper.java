/*
 * Store tag data access using only the methods inherited from BaseMapper.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreTags;

public interface StoreTagsMapper extends BaseMapper<StoreTags> {
}
