/*
 * Dish menu category data access: BaseMapper's methods plus a menu's categories in id order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesMenuCategory;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface DishesMenuCategoryMapper extends BaseMapper<DishesMenuCategory> {

	/**
	 * Empty list when the menu has no categories.
	 */
	@Select("SELECT * FROM dishes_menu_category WHERE dishes_menu_id = #{dishesMenuId} ORDER BY id")
	List<DishesMenuCategory> selectByDishesMenuId(Long dishesMenuId);
}
