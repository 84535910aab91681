/*
 * Groups with CrudMapper operations, plus a paged query whose SQL CrudSqlProvider.selectPageByMap
 * builds from a map holding the page and the group filter.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.Group;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface GroupMapper extends CrudMapper<Group> {

	/** map 的键 "page" 为分页，"group" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<Group> selectPageByKey(Map<String, Object> map);
}
