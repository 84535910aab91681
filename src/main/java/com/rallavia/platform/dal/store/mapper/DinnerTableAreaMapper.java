/*
 * Dining-table area data access: CrudMapper's shared methods plus a paged query whose SQL
 * CrudSqlProvider builds from the model and page.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.DinnerTableArea;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * The two arguments are bound by name as model and page, the keys the provider method is handed.
 */
public interface DinnerTableAreaMapper extends CrudMapper<DinnerTableArea> {

	/** 条件在前、分页在后（这几个桌台映射器的调用形式） */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<DinnerTableArea> selectPageByKey(@Param("model") DinnerTableArea model, @Param("page") Pagination<DinnerTableArea> page);
}
