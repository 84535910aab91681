/*
 * Login trace rows with CrudMapper operations, plus paged listing and its count, both built by
 * CrudSqlProvider from a LoginTraceExample.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.LoginTraceExample;

import java.util.List;

import org.apache.ibatis.annotations.SelectProvider;

public interface LoginTraceMapper extends CrudMapper<LoginTrace> {

	/** example 的 page 为分页，loginTrace 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<LoginTrace> selectPageByExample(LoginTraceExample example);

	/**
	 * Counts with the same example as selectPageByExample, so the total lines up with the pages.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByMap")
	int countByExample(LoginTraceExample example);
}
