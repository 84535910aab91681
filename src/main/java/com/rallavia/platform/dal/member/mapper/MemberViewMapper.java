/*
 * Loads MemberView rows with CrudSqlProvider's selectByKey SQL. For each member it runs
 * MemberTagMapper.selectByMemberId on that row's id to fill memberTags. The explicit id mapping
 * keeps the id property set even though the same column also feeds the nested select.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.member.entity.MemberView;

import java.util.List;

import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.SelectProvider;

public interface MemberViewMapper extends BaseMapper<MemberView> {

	/** 会员连同其已有的标签 */
	@Override
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@Results({ @Result(property = "id", column = "id", id = true),
			@Result(property = "memberTags", column = "id", many = @Many(select = "com.rallavia.platform.dal.member.mapper.MemberTagMapper.selectByMemberId")) })
	List<MemberView> selectByKey(MemberView model);
}
