/*
 * Store business settings: BaseMapper's methods, a per-store lookup, and an update of the print
 * flag.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreBusiness;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface StoreBusinessMapper extends BaseMapper<StoreBusiness> {

	/**
	 * Lowest id wins if a store has several rows; null when it has none.
	 */
	@Select("SELECT * FROM store_business WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	StoreBusiness selectByStoreId(Long storeId);

	/**
	 * Sets the flag on every row of the store, and returns zero when it has none.
	 */
	@Update("UPDATE store_business SET is_support_print = #{isSupportPrint} WHERE store_id = #{storeId}")
	int updatePrintByStoreId(@Param("storeId") Long storeId, @Param("isSupportPrint") Boolean isSupportPrint);
}
