/*
 * Store entry data access: BaseMapper's methods plus a store's rows in id order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreEnter;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface StoreEnterMapper extends BaseMapper<StoreEnter> {

	/**
	 * Empty list when the store has none.
	 */
	@Select("SELECT * FROM store_enter WHERE store_id = #{storeId} ORDER BY id")
	List<StoreEnter> selectByStoreId(Long storeId);
}
