/*
 * Declares store business-hours lookups by store id on top of BaseService, returning either one
 * BusinessHours or a List of them.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface BusinessHoursService extends BaseService<BusinessHours> {

	BusinessHours findByStoreId(Long storId);

	List<BusinessHours> findBusinessHourssByStoreId(Long storId);
}
