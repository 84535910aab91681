/*
 * MyBatis mapper for User rows: it inherits the shared CRUD and keyed paging, and adds one paged
 * query whose page and conditions arrive together in a single map.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.User;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface UserMapper extends BaseMapper<User> {

	/** map 的键 "page" 为分页，"user" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<User> selectPageByExample(Map<String, Object> map);
}
