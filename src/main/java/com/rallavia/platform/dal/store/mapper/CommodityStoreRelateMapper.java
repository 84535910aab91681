/*
 * Manages which commodities are listed in which store: BaseMapper's methods plus lookups and batch
 * or whole-store deletes of the relation rows.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.CommodityStoreRelate;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface CommodityStoreRelateMapper extends BaseMapper<CommodityStoreRelate> {

	/** 同一商品在同一门店的上架关系 */
	@Select("SELECT * FROM commodity_store_relate WHERE commodity_id = #{commodityId} AND store_id = #{storeId} ORDER BY id LIMIT 1")
	CommodityStoreRelate selectByFiled(CommodityStoreRelate record);

	/** 门店中这些商品的上架关系 */
	@Delete("<script>DELETE FROM commodity_store_relate WHERE store_id = #{storeId} AND commodity_id IN "
			+ "<foreach collection=\"ids\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach></script>")
	int deleteBatch(@Param("ids") List<Long> ids, @Param("storeId") Long storeId);

	/**
	 * Removes every relation of the store whatever the commodity and returns how many rows went;
	 * zero for a store with none.
	 */
	@Delete("DELETE FROM commodity_store_relate WHERE store_id = #{storeId}")
	int deleteByStoreId(Long storeId);

	/**
	 * A user's relations across all stores, in id order.
	 */
	@Select("SELECT * FROM commodity_store_relate WHERE user_id = #{userId} ORDER BY id")
	List<CommodityStoreRelate> selectByUserId(Long userId);
}
