/*
 * Adds to the generic DiscountPlan service lookups by a String group id or by a store id, and a
 * save and an update that each take a list.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.DiscountPlan;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface DiscountPlanService extends BaseService<DiscountPlan> {

	/**
	 * The group id here is a String, while the store and record ids in this interface are Long.
	 */
	List<DiscountPlan> findByGroupId(String groupId);

	List<DiscountPlan> findGroupByStoreId(Long storeId);

	void save(List<DiscountPlan> discountPlans);

	void update(List<DiscountPlan> discountPlans);
}
