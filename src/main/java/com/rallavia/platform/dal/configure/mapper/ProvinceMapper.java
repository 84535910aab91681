package com.rallavia.platform.dal.configure.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.configure.entity.Province;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * MyBatis mapper for province rows, adding the direct children of a parent id in ascending id
 * order, empty when none.
 */
public interface ProvinceMapper extends BaseMapper<Province> {

	@Select("SELECT * FROM province WHERE parent_id = #{parentId} ORDER BY id")
	List<Province> selectByParentId(Long parentId);
}
