package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.store.entity.CommodityActivity;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

public interface CommodityActivityMapper extends BaseMapper<CommodityActivity> {

	@Insert("<script>INSERT INTO commodity_activity (id, item_id, type, active_price, active_start_time, active_end_time, status, status_name, create_time) VALUES "
			+ "<foreach collection=\"list\" item=\"a\" separator=\",\">(#{a.id}, #{a.itemId}, #{a.type}, #{a.activePrice}, #{a.activeStartTime}, #{a.activeEndTime}, #{a.status}, #{a.statusName}, #{a.createTime})</foreach></script>")
	int insertBatch(@Param("list") List<CommodityActivity> records);

	@SelectProvider(type = CrudSqlProvider.class, method = "countByExample")
	int selectByCount(BaseExample example);
}
