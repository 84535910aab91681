/*
 * Declares lookups over Configure records on top of the generic operations inherited from
 * BaseService. The eight list finders each take a Configure as their filter and return a list of
 * Configure.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ConfigureService extends BaseService<Configure> {

	List<Configure> findTimes(Configure configure);

	List<Configure> findMoney(Configure configure);

	List<Configure> findLost(Configure configure);

	List<Configure> findBack(Configure configure);

	List<Configure> findLoyalty(Configure configure);

	List<Configure> findCycle(Configure configure);

	List<Configure> findTag(Configure configure);

	List<Configure> findDiscount(Configure configure);

	/**
	 * Takes no argument, so the single Configure it returns cannot depend on any filter from the
	 * caller.
	 */
	Configure findBookingTable();
}
