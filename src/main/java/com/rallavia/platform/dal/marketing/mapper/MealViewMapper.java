/*
 * Loads a store's meal_view rows and fills each one's mealItems by running
 * MealItemMapper.selectByMealId with that row's meal_id. Because meal_id feeds the nested select,
 * it is mapped to mealId explicitly as well, so the property is still set.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.view.MealView;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;

public interface MealViewMapper extends BaseMapper<MealView> {

	/** 门店的套餐，连同各套餐的商品 */
	@Select("SELECT * FROM meal_view WHERE store_id = #{storeId} ORDER BY id")
	@Results({ @Result(property = "mealId", column = "meal_id"), @Result(property = "mealItems", column = "meal_id",
			many = @Many(select = "com.rallavia.platform.dal.marketing.mapper.MealItemMapper.selectByMealId")) })
	List<MealView> selectByStoreId(Long storeId);
}
