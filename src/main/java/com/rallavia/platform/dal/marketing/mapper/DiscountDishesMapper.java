/*
 * Reads and writes DiscountDishes rows through BaseMapper, and adds one lookup that returns every
 * row belonging to a discount.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.DiscountDishes;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface DiscountDishesMapper extends BaseMapper<DiscountDishes> {

	/**
	 * Rows come back in id order, and the list is empty when the discount has none; a null
	 * discountId matches nothing, because = NULL is never true in SQL.
	 */
	@Select("SELECT * FROM discount_dishes WHERE discount_id = #{discountId} ORDER BY id")
	List<DiscountDishes> selectByDiscountId(Long discountId);
}
