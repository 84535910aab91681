/*
 * Exposes only the generic BaseService operations typed to CouponCash and adds no methods.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponCash;
import com.rallavia.platform.facade.BaseService;

public interface CouponCashService extends BaseService<CouponCash> {
}
