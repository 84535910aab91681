/*
 * Restricted IP entries with CrudMapper operations, plus a query for the first limitedIpCount
 * entries by id. Paged listing and its count are both built by CrudSqlProvider from a
 * LimitedIpExample carrying the page and the filter.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.sso.entity.LimitedIp;
import com.rallavia.platform.domain.sso.entity.LimitedIpExample;

import java.util.List;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface LimitedIpMapper extends CrudMapper<LimitedIp> {

	/** 最先登记的 limitedIpCount 个受限 IP */
	@Select("SELECT * FROM limited_ip ORDER BY id LIMIT #{limitedIpCount}")
	List<LimitedIp> queryLimitedIp(Integer limitedIpCount);

	/** example 的 page 为分页，limitedIp 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<LimitedIp> selectPageByExample(LimitedIpExample example);

	/**
	 * Counts with the same example as selectPageByExample, so the total lines up with the pages it
	 * is shown beside.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByMap")
	int countByExample(LimitedIpExample example);
}
