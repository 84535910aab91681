/*
 * Adds several methods to the generic Member operations. These are paged and list queries over
 * MemberView and MemberIncrease, two counts, a save from a store id and a user id, and a tag
 * computation. There are also seven parameterless jobs, for level, loyalty, tag, lost, back, money
 * and times.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.member.entity.MemberIncrease;
import com.rallavia.platform.domain.member.entity.MemberTag;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;
import com.rallavia.platform.domain.member.entity.MemberView;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MemberService extends BaseService<Member> {

	Pagination<MemberView> findPageByKey(Pagination<MemberView> pagination, MemberView memberView);

	Member save(Long storeId, Long userId);

	Pagination<MemberIncrease> findIncreasePageByKey(Pagination<MemberIncrease> pagination, MemberIncrease memberIncrease);

	List<MemberIncrease> findIncreaseByKey(MemberIncrease memberIncrease);

	/**
	 * Filters with a Member, while findCount below filters with a MemberView. Both return an
	 * Integer.
	 */
	Integer countByKey(Member record);

	void levelJob();

	void loyaltyJob();

	void tagJob();

	/**
	 * Takes a member view and a tag setting directly, with no ids, and returns one MemberTag.
	 */
	MemberTag doMemberTag(MemberView memberView, MemberTagSetting memberTagSetting);

	void lostJob();

	void backJob();

	void moneyJob();

	void timesJob();

	Integer findCount(MemberView memberView);
}
