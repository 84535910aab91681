package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.marketing.entity.BuyGet;

import java.util.List;

import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * MyBatis mapper for buy-get rows whose single and key-based reads share the buyGetWithTime result
 * map: the id column of each row is passed to MarketingTimeMapper.selectBuyGetTime as a nested
 * select that fills marketingTime, so loading it costs one more query per row.
 */
public interface BuyGetMapper extends BaseMapper<BuyGet> {

	/** 买赠活动连同它的有效期 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@Results(id = "buyGetWithTime", value = { @Result(property = "id", column = "id", id = true),
			@Result(property = "marketingTime", column = "id", one = @One(select = "com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper.selectBuyGetTime")) })
	BuyGet selectByPrimaryKey(Long id);

	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("buyGetWithTime")
	List<BuyGet> selectByKey(BuyGet model);
}
