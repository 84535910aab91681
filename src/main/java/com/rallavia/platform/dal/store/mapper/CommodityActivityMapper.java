/*
 * Commodity activity data access: BaseMapper's inherited methods plus selectByExample, whose SQL
 * CrudSqlProvider builds at run time from the given BaseExample.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.store.entity.CommodityActivity;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * The example is the sole argument, so it is the object the provider method receives.
 */
public interface CommodityActivityMapper extends BaseMapper<CommodityActivity> {

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<CommodityActivity> selectByExample(BaseExample example);
}
