/*
 * Declares primary-key CRUD for MealItem outside BaseService, with no example queries. Its only
 * list lookup is by meal id.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealItem;

import java.util.List;

public interface MealItemService {

	int deleteByPrimaryKey(Long id);

	int insert(MealItem record);

	int insertSelective(MealItem record);

	MealItem selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(MealItem record);

	int updateByPrimaryKey(MealItem record);

	List<MealItem> selectByMealId(Long mealId);
}
