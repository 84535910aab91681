/*
 * Store operator data access: BaseMapper's methods plus a store's operators in id order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreOperator;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface StoreOperatorMapper extends BaseMapper<StoreOperator> {

	/**
	 * Empty list when the store has none.
	 */
	@Select("SELECT * FROM store_operator WHERE store_id = #{storeId} ORDER BY id")
	List<StoreOperator> selectByStoreId(Long storeId);
}
