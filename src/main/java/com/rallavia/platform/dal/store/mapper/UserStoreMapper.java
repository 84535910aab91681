/*
 * Looks up user_store links from either side, by store or by user, each list in ascending id
 * order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.UserStore;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface UserStoreMapper extends BaseMapper<UserStore> {

	/**
	 * An unknown storeId yields an empty list, not null.
	 */
	@Select("SELECT * FROM user_store WHERE store_id = #{storeId} ORDER BY id")
	List<UserStore> selectByStoreId(Long storeId);

	@Select("SELECT * FROM user_store WHERE user_id = #{userId} ORDER BY id")
	List<UserStore> selectByUserId(Long userId);
}
