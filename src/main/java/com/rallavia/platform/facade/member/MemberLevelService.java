/*
 * Exposes only the generic BaseService operations typed to MemberLevel and adds no methods.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.MemberLevel;
import com.rallavia.platform.facade.BaseService;

public interface MemberLevelService extends BaseService<MemberLevel> {
}
