/*
 * Resources through BaseMapper, plus a paged query whose SQL CrudSqlProvider.selectPageByMap
 * builds from a map holding the page and the resource filter.
 */
package com.rallavia.platform.dal.privilege.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.privilege.entity.Resource;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.SelectProvider;

public interface ResourceMapper extends BaseMapper<Resource> {

	/** map 的键 "page" 为分页，"resource" 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<Resource> selectPageByExample(Map<String, Object> map);
}
