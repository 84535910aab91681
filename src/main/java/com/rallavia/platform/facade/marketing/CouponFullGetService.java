/*
 * Exposes only the generic BaseService operations typed to CouponFullGet and adds no methods.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponFullGet;
import com.rallavia.platform.facade.BaseService;

public interface CouponFullGetService extends BaseService<CouponFullGet> {
}
