/*
 * Dish data access: BaseMapper's methods plus a paged search matching the name as a substring and
 * other filters exactly.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.Dishes;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * Page comes first in the signature, but both arguments are bound by name; % or _ in model.name
 * act as LIKE wildcards, and startRow 0 with pageSize 20 returns the first twenty matches.
 */
public interface DishesMapper extends BaseMapper<Dishes> {

	/** 名称含 name 的菜品，其余不为 null 的属性相等匹配 */
	@Select("<script>SELECT * FROM dishes <where>"
			+ "<if test=\"model.name != null\"> AND name LIKE CONCAT('%', #{model.name}, '%')</if>"
			+ "<if test=\"model.storeId != null\"> AND store_id = #{model.storeId}</if>"
			+ "<if test=\"model.categoryId != null\"> AND category_id = #{model.categoryId}</if>"
			+ "</where> ORDER BY id LIMIT #{page.startRow}, #{page.pageSize}</script>")
	List<Dishes> searchPageByKey(@Param("page") Pagination<Dishes> page, @Param("model") Dishes model);
}
