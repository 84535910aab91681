/*
 * Dining-table data access: CrudMapper's methods, a store's tables, its distinct seat counts, and
 * a provider-built paged query. selectDistinctNum reads only storeId from its argument and reports
 * the smallest id for each num: tables 3 and 5 with num 4 and table 7 with num 6 give rows (3, 4)
 * and (7, 6).
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.DinnerTable;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface DinnerTableMapper extends CrudMapper<DinnerTable> {

	@Select("SELECT * FROM dinner_table WHERE store_id = #{storeId} ORDER BY id")
	List<DinnerTable> selectByStoreId(Long storeId);

	/** 门店桌台的不同座位数，每个座位数一行 */
	@Select("SELECT MIN(id) AS id, store_id, num FROM dinner_table WHERE store_id = #{storeId} GROUP BY store_id, num ORDER BY num")
	List<DinnerTable> selectDistinctNum(DinnerTable dinnerTable);

	/** 条件在前、分页在后（这几个桌台映射器的调用形式） */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<DinnerTable> selectPageByKey(@Param("model") DinnerTable model, @Param("page") Pagination<DinnerTable> page);
}
