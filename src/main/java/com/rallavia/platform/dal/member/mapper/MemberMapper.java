/*
 * Finds a user's memberships in one store; the result is a list, so if one user and store pair has
 * several rows, all of them come back in id order.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.Member;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface MemberMapper extends BaseMapper<Member> {

	/** 用户在门店的会员（只看 userId 与 storeId） */
	@Select("SELECT * FROM `member` WHERE user_id = #{userId} AND store_id = #{storeId} ORDER BY id")
	List<Member> selectByUserIdAndStoreId(Member member);
}
