/*
 * Roles with CrudMapper operations, plus a paged query whose SQL CrudSqlProvider.selectPageByMap
 * builds from a map holding the page and the role filter.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.Role;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface RoleMapper extends CrudMapper<Role> {

	/** map 的键 "page" 为分页，"role" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<Role> selectPageByKey(Map<String, Object> map);
}
