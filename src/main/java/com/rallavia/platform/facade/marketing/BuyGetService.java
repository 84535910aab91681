/*
 * Adds lifecycle operations to the generic BuyGet service: start and end by id, end over an id
 * array, two parameterless jobs, and a save and an update that take a BuyGetWrap instead of the
 * entity.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.BuyGet;
import com.rallavia.platform.domain.marketing.wrap.BuyGetWrap;
import com.rallavia.platform.facade.BaseService;

public interface BuyGetService extends BaseService<BuyGet> {

	void end(Long id);

	void end(Long[] ids);

	void start(Long id);

	void endJob();

	void startJob();

	void save(BuyGetWrap buyGetWrap);

	void update(BuyGetWrap buyGetWrap);
}
