package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.view.MealView;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MealViewMapper extends BaseMapper<MealView> {

	@Select("SELECT * FROM meal_view WHERE store_id = #{storeId} ORDER BY id")
	List<MealView> selectByStoreId(Long storeId);
}
