/*
 * Dish category data access: BaseMapper's methods plus a store's categories in id order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DishesCategory;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface DishesCategoryMapper extends BaseMapper<DishesCategory> {

	/**
	 * Empty list when the store has none.
	 */
	@Select("SELECT * FROM dishes_category WHERE store_id = #{storeId} ORDER BY id")
	List<DishesCategory> selectByStoreId(Long storeId);
}
