/*
 * Adds lifecycle operations to the generic Sale service: start, end by one id or by an id array,
 * two parameterless jobs, a SaleWrap lookup, save and update by SaleWrap, and deleteSaleDishes by
 * id.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.Sale;
import com.rallavia.platform.domain.marketing.wrap.SaleWrap;
import com.rallavia.platform.facade.BaseService;

public interface SaleService extends BaseService<Sale> {

	void end(Long id);

	void end(Long[] ids);

	SaleWrap findWrap(Long id);

	void start(Long id);

	void deleteSaleDishes(Long id);

	void endJob();

	void startJob();

	void save(SaleWrap saleWrap);

	void update(SaleWrap saleWrap);
}
