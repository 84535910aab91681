package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.store.entity.DinnerTableType;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface DinnerTableTypeMapper extends BaseMapper<DinnerTableType> {

	@Select("SELECT * FROM dinner_table_type WHERE store_id = #{storeId} ORDER BY lower_limit")
	List<DinnerTableType> selectByStoreId(Long storeId);
}
