/*
 * Adds to the generic operations a save that takes a Scanning with its OrderDishes list and
 * returns a Scanning, and a lookup by trade code.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.OrderDishes;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ScanningService extends BaseService<Scanning> {

	Scanning save(Scanning scanning, List<OrderDishes> orderDishess);

	Scanning findByTradeCode(String tradeCode);
}
