/*
 * Lists the tags attached to a member; MemberViewMapper calls it as a nested select to fill
 * memberTags for each member.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.MemberTag;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MemberTagMapper extends BaseMapper<MemberTag> {

	/** 会员已有的标签（MemberView 的 memberTags） */
	@Select("SELECT * FROM member_tag WHERE member_id = #{memberId} ORDER BY id")
	List<MemberTag> selectByMemberId(Long memberId);
}
