/*
 * Looks up meal_category rows by optional filters and collapses duplicates, so each categoryId
 * appears once, through its lowest-id row. With all three filters null, the where element emits
 * nothing and every category in the table is returned once.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MealCategory;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MealCategoryMapper extends BaseMapper<MealCategory> {

	/** 与 model 中不为 null 的属性相等的行，每个分类（categoryId）取第一行 */
	@Select("<script>SELECT * FROM meal_category WHERE id IN (SELECT MIN(id) FROM meal_category <where>"
			+ "<if test=\"mealId != null\"> AND meal_id = #{mealId}</if><if test=\"categoryId != null\"> AND category_id = #{categoryId}</if>"
			+ "<if test=\"category != null\"> AND category = #{category}</if></where> GROUP BY category_id) ORDER BY id</script>")
	List<MealCategory> selectByKeyGroupByCategoryId(MealCategory model);
}
