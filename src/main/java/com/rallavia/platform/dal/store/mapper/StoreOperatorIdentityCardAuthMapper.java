/*
 * Identity card checks for store operators: BaseMapper's methods plus a store's records in id
 * order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreOperatorIdentityCardAuth;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface StoreOperatorIdentityCardAuthMapper extends BaseMapper<StoreOperatorIdentityCardAuth> {

	/**
	 * Empty list when the store has none.
	 */
	@Select("SELECT * FROM store_operator_identity_card_auth WHERE store_id = #{storeId} ORDER BY id")
	List<StoreOperatorIdentityCardAuth> selectByStoreId(Long storeId);
}
