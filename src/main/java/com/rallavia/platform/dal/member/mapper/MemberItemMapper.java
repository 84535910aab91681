/*
 * Overrides the inherited paged query so that member items list newest first. It does this by
 * rewriting the SQL text that CrudSqlProvider generates.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.member.entity.MemberItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.builder.annotation.ProviderContext;

public interface MemberItemMapper extends BaseMapper<MemberItem> {

	/** 按条件分页，最近的消费在前 */
	@Override
	@SelectProvider(type = Latest.class, method = "selectPageByKey")
	List<MemberItem> selectPageByKey(@Param("page") Pagination<MemberItem> page, @Param("model") MemberItem model);

	class Latest {
		public static String selectPageByKey(ProviderContext context) {
			// Works only while the generated SQL contains " ORDER BY id" verbatim; otherwise
			// replace changes nothing and the order stays by id. The id DESC term breaks ties
			// between equal create_time values.
			return CrudSqlProvider.selectPageByKey(context).replace(" ORDER BY id", " ORDER BY create_time DESC, id DESC");
		}
	}
}
