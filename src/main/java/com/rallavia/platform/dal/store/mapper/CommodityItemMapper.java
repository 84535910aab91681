/*
 * Commodity item data access: BaseMapper's methods, a per-commodity item list, and a
 * provider-built match on an example item.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.store.entity.CommodityItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface CommodityItemMapper extends BaseMapper<CommodityItem> {

	/**
	 * Referenced by name from CommodityMapper's commodityWithItems result map to fill
	 * commodityItems, so renaming it breaks that mapping.
	 */
	@Select("SELECT * FROM commodity_item WHERE commodity_id = #{commodityId} ORDER BY id")
	List<CommodityItem> selectItemBycommodityId(Long commodityId);

	/** 与 item 中不为 null 的属性相等的条目 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	List<CommodityItem> selectItemByCommodityItem(CommodityItem item);
}
