/*
 * Adds array-argument delete and select methods, each of which forwards the same ids array to
 * BaseMapper's delete or select.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.Consume;

import java.util.List;

public interface ConsumeMapper extends BaseMapper<Consume> {

	/** 按多个 id 删除（即 delete） */
	default int deleteByPrimaryKey(Long[] ids) {
		return delete(ids);
	}

	/** 按多个 id 查询（即 select） */
	default List<Consume> selectByPrimaryKey(Long[] ids) {
		return select(ids);
	}
}
