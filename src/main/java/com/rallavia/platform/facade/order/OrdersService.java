/*
 * Adds a saveBatch that takes a list of Orders to the generic operations from BaseService.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface OrdersService extends BaseService<Orders> {

	void saveBatch(List<Orders> ordersList);
}
