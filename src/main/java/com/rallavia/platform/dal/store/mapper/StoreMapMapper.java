/*
 * Store map data access: BaseMapper's methods plus lookups by one store or several.
 * selectByStoreIds returns the lowest-id map among all listed stores, whatever their order in the
 * array.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.StoreMap;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface StoreMapMapper extends BaseMapper<StoreMap> {

	/**
	 * Null when the store has no map.
	 */
	@Select("SELECT * FROM store_map WHERE store_id = #{storeId} ORDER BY id LIMIT 1")
	StoreMap selectByStoreId(Long storeId);

	/** 这些门店中第一个门店的地图 */
	@Select("<script>SELECT * FROM store_map WHERE store_id IN <foreach collection=\"storeIds\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach> ORDER BY id LIMIT 1</script>")
	StoreMap selectByStoreIds(@Param("storeIds") Long[] storeIds);
}
