/*
 * Exposes only the generic BaseService operations typed to LevelDiscount and adds no methods.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.LevelDiscount;
import com.rallavia.platform.facade.BaseService;

public interface LevelDiscountService extends BaseService<LevelDiscount> {
}
