/*
 * Store picture data access: BaseMapper's methods plus a store's pictures in id order.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StorePicture;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface StorePictureMapper extends BaseMapper<StorePicture> {

	/**
	 * Empty list when the store has none.
	 */
	@Select("SELECT * FROM store_picture WHERE store_id = #{storeId} ORDER BY id")
	List<StorePicture> selectByStoreId(Long storeId);
}
