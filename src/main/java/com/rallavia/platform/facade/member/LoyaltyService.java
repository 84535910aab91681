package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.LoyaltyCycle;
import com.rallavia.platform.facade.BaseService;

public interface LoyaltyService extends BaseService<Level> {

	LoyaltyCycle findByStoreId(Long storeId);
}
