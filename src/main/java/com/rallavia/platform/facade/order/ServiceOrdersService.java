/*
 * Exposes only the generic BaseService operations typed to ServiceOrders and adds no methods.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.ServiceOrders;
import com.rallavia.platform.facade.BaseService;

public interface ServiceOrdersService extends BaseService<ServiceOrders> {
}
