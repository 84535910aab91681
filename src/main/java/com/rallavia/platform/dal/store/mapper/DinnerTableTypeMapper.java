/*
 * Dining-table type data access: CrudMapper's methods, a store's types, and a provider-built paged
 * query taking a model and a page.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.DinnerTableType;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface DinnerTableTypeMapper extends CrudMapper<DinnerTableType> {

	/**
	 * Ordered by lower_limit, so types run from the smallest lower bound up; empty for a store
	 * with none.
	 */
	@Select("SELECT * FROM dinner_table_type WHERE store_id = #{storeId} ORDER BY lower_limit")
	List<DinnerTableType> selectByStoreId(Long storeId);

	/** 条件在前、分页在后（这几个桌台映射器的调用形式） */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<DinnerTableType> selectPageByKey(@Param("model") DinnerTableType model, @Param("page") Pagination<DinnerTableType> page);
}
