/*
 * Actions with CrudMapper operations, plus a paged query whose SQL CrudSqlProvider.selectPageByMap
 * builds from a map holding the page and the action filter.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.Action;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface ActionMapper extends CrudMapper<Action> {

	/** map 的键 "page" 为分页，"action" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<Action> selectPageByKey(Map<String, Object> map);
}
