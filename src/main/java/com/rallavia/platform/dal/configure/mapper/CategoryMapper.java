package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Category;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for category rows, adding a query for the direct children of one parent in
 * ascending id order, an empty list when none.
 */
public interface CategoryMapper extends BaseMapper<Category> {

	@Select("SELECT * FROM category WHERE parent_id = #{parentId} ORDER BY id")
	List<Category> selectByParentId(Long parentId);
}
