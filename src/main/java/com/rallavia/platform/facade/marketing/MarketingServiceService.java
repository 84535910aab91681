/*
 * Adds start, end, buy and a store lookup to the generic operations for the MarketingService
 * entity. buy takes both the entity id and a store id and returns the entity.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MarketingService;
import com.rallavia.platform.facade.BaseService;

public interface MarketingServiceService extends BaseService<MarketingService> {

	void start(Long id);

	void end(Long id);

	MarketingService buy(Long id, Long storeId);

	MarketingService findByStore(Long storeId);
}
