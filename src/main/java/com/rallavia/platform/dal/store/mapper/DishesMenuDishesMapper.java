/*
 * Links dishes to menu categories: BaseMapper's methods plus listing and deleting a category's
 * links.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesMenuDishes;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Select;

public interface DishesMenuDishesMapper extends BaseMapper<DishesMenuDishes> {

	@Select("SELECT * FROM dishes_menu_dishes WHERE dishes_menu_category_id = #{dishesMenuCategoryId} ORDER BY id")
	List<DishesMenuDishes> selectByDishesMenuCategoryId(Long dishesMenuCategoryId);

	/**
	 * Removes all links of the category in one statement and returns how many went; zero when
	 * there were none.
	 */
	@Delete("DELETE FROM dishes_menu_dishes WHERE dishes_menu_category_id = #{dishesMenuCategoryId}")
	int deleteByByDishesMenuCategoryId(Long dishesMenuCategoryId);
}
