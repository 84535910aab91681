/*
 * Reads item rows from commodity_item_view for one store and type.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.view.CommodityItemView;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * Despite its name, the query returns whole item rows, ordered by commodity then item so each
 * commodity's items sit together.
 */
public interface CommodityItemViewMapper extends BaseMapper<CommodityItemView> {

	/** 门店上架的商品中类型为 typeId 的各条目 */
	@Select("SELECT * FROM commodity_item_view WHERE store_id = #{storeId} AND type_id = #{typeId} ORDER BY commodity_id, id")
	List<CommodityItemView> selectCommodityIdsByStoreId(@Param("storeId") Long storeId, @Param("typeId") Integer typeId);
}
