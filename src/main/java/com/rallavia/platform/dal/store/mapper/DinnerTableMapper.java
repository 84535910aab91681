package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DinnerTable;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface DinnerTableMapper extends BaseMapper<DinnerTable> {

	@Select("SELECT * FROM dinner_table WHERE store_id = #{storeId} ORDER BY id")
	List<DinnerTable> selectByStoreId(Long storeId);

	@Insert("<script>INSERT INTO dinner_table (id, store_id, area_id, type_id, name, type, num, q_code) VALUES "
			+ "<foreach collection=\"list\" item=\"t\" separator=\",\">(#{t.id}, #{t.storeId}, #{t.areaId}, #{t.typeId}, #{t.name}, #{t.type}, #{t.num}, #{t.qCode})</foreach></script>")
	int insertBatch(@Param("list") List<DinnerTable> tables);

	/** 门店桌台的不同座位数，每个座位数一行 */
	@Select("SELECT MIN(id) AS id, store_id, num FROM dinner_table WHERE store_id = #{storeId} GROUP BY store_id, num ORDER BY num")
	List<DinnerTable> selectDistinctNum(DinnerTable dinnerTable);
}
