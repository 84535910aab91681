/*
 * Privileges through BaseMapper, plus a paged query whose SQL CrudSqlProvider.selectPageByMap
 * builds from a map holding the page and the privilege filter.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.Privilege;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface PrivilegeMapper extends BaseMapper<Privilege> {

	/** map 的键 "page" 为分页，"privilege" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<Privilege> selectPageByExample(Map<String, Object> map);
}
