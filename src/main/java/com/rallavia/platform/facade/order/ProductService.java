/*
 * Adds to the generic Product operations a buy keyed by product id and store id, a lookup that
 * returns a ProductView, and a paged ProductView query with a ProductView filter.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.Product;
import com.rallavia.platform.domain.order.view.ProductView;
import com.rallavia.platform.facade.BaseService;

public interface ProductService extends BaseService<Product> {

	Product buy(Long id, Long storeId);

	ProductView findView(Long id);

	Pagination<ProductView> findPageByKey(Pagination<ProductView> pagination, ProductView product);
}
