/*
 * Lists the meal_item rows of one meal; MealViewMapper runs this as its nested query for
 * mealItems.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MealItem;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MealItemMapper extends BaseMapper<MealItem> {

	/**
	 * Ordering by id keeps each meal's item list stable between calls.
	 */
	@Select("SELECT * FROM meal_item WHERE meal_id = #{mealId} ORDER BY id")
	List<MealItem> selectByMealId(Long mealId);
}
