/*
 * Counts a user's meals and pages meals matching example fields. The paging SQL comes from
 * CrudSqlProvider's selectPageByKey, bound under the parameter names model and page.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.marketing.entity.Meal;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface MealMapper extends BaseMapper<Meal> {

	/**
	 * Counts every meal row of the user whatever its other fields hold; a null userId counts zero.
	 */
	@Select("SELECT COUNT(*) FROM meal WHERE user_id = #{userId}")
	int countByUserId(Long userId);

	/** 与 meal 中不为 null 的属性相等的套餐；page 为 null 时不分页 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<Meal> selectByPage(@Param("model") Meal meal, @Param("page") Pagination<Meal> page);
}
