package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.store.entity.CommodityItem;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface CommodityItemMapper extends BaseMapper<CommodityItem> {

	@Insert("<script>INSERT INTO commodity_item (id, commodity_id, norms_id, norms_name, price, per_limit, online_time, offline_time, "
			+ "status_id, status_name, type_id, type_name, introduce, create_time) VALUES <foreach collection=\"list\" item=\"i\" separator=\",\">"
			+ "(#{i.id}, #{i.commodityId}, #{i.normsId}, #{i.normsName}, #{i.price}, #{i.perLimit}, #{i.onlineTime}, #{i.offlineTime}, "
			+ "#{i.statusId}, #{i.statusName}, #{i.typeId}, #{i.typeName}, #{i.introduce}, #{i.createTime})</foreach></script>")
	int insertBatch(@Param("list") List<CommodityItem> records);

	@Select("SELECT * FROM commodity_item WHERE commodity_id = #{commodityId} ORDER BY id")
	List<CommodityItem> selectItemBycommodityId(Long commodityId);

	/** 与 item 中不为 null 的属性相等的条目 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	List<CommodityItem> selectItemByCommodityItem(CommodityItem item);
}
