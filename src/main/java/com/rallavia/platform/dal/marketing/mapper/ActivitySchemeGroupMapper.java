package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.marketing.entity.ActivitySchemeGroup;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.Update;

/**
 * MyBatis mapper for scheme group rows; besides the example query, a dynamic update sets name and
 * user_id only where they are non-null on the record, applies to every row sharing its
 * scheme_group_id, and returns the number of rows changed.
 */
public interface ActivitySchemeGroupMapper extends BaseMapper<ActivitySchemeGroup> {

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<ActivitySchemeGroup> selectByExample(BaseExample example);

	/** 按方案组 id 更新组内各行不为 null 的属性 */
	@Update("<script>UPDATE activity_scheme_group <set><if test=\"name != null\">name = #{name},</if>"
			+ "<if test=\"userId != null\">user_id = #{userId},</if></set> WHERE scheme_group_id = #{schemeGroupId}</script>")
	int updateBySchemeGroupIdSelective(ActivitySchemeGroup record);
}
