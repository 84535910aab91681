/*
 * Exposes only the generic BaseService operations typed to CouponDiscount and adds no methods.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponDiscount;
import com.rallavia.platform.facade.BaseService;

public interface CouponDiscountService extends BaseService<CouponDiscount> {
}
