/*
 * Exposes only the generic BaseService operations typed to MarketingTime and adds no methods.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.facade.BaseService;

public interface MarketingTimeService extends BaseService<MarketingTime> {
}
