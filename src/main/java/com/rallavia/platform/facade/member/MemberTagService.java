/*
 * Adds to the generic MemberTag operations a save that takes and returns a MemberTagWrap, and a
 * store lookup that returns MemberTagSetting objects rather than MemberTag objects.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.MemberTag;
import com.rallavia.platform.domain.member.entity.MemberTagSetting;
import com.rallavia.platform.domain.member.wrap.MemberTagWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MemberTagService extends BaseService<MemberTag> {

	MemberTagWrap save(MemberTagWrap memberTagWrap);

	List<MemberTagSetting> findByStoreId(Long storeId);
}
