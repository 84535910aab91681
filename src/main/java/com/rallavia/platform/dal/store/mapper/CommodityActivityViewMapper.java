/*
 * Reads the commodity activity view, counting or listing the rows that match a BaseExample, with
 * both statements built by CrudSqlProvider.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.persistence.BaseExample;
import com.rallavia.platform.domain.store.view.CommodityActivityView;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

public interface CommodityActivityViewMapper extends BaseMapper<CommodityActivityView> {

	/**
	 * Counts matching rows through the provider's countByExample, for the total shown beside a
	 * page from selectByExample.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByExample")
	int selectByCount(BaseExample example);

	/** 按样例的条件组、排序和分页查询 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByExample")
	List<CommodityActivityView> selectByExample(BaseExample example);
}
