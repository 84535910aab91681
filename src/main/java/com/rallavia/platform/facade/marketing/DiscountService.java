/*
 * Adds lifecycle operations to the generic Discount service: start, end by one id or by an id
 * array, two parameterless jobs, a wrap lookup, save and update by DiscountWrap, and
 * deleteSaleDishes by id.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.Discount;
import com.rallavia.platform.domain.marketing.wrap.DiscountWrap;
import com.rallavia.platform.facade.BaseService;

public interface DiscountService extends BaseService<Discount> {

	void end(Long id);

	void end(Long[] ids);

	DiscountWrap findWrap(Long id);

	void start(Long id);

	void deleteSaleDishes(Long id);

	void endJob();

	void startJob();

	void save(DiscountWrap discountWrap);

	void update(DiscountWrap discountWrap);
}
