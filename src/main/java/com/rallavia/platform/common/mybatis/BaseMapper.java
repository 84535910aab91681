package com.rallavia.platform.common.mybatis;

import com.rallavia.platform.common.page.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;

/**
 * 各实体共用的增删改查，含按条件分页。分页参数以 Map 传入（键 "page" 与实体名，如 "role"）的映射器
 * 改为继承 {@link CrudMapper}，其分页查询用 CrudSqlProvider 的 selectPageByMap。
 */
public interface BaseMapper<T> extends CrudMapper<T> {

	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	List<T> selectPageByKey(@Param("page") Pagination<T> page, @Param("model") T model);
}
