/*
 * Declares two lookups of CommodityStoreRelateView rows: a list chosen by a
 * CommodityStoreRelateViewExample, and a Pagination page chosen by page number, store id and an
 * order condition string.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.view.CommodityStoreRelateView;
import com.rallavia.platform.domain.store.view.CommodityStoreRelateViewExample;

import java.util.List;

public interface CommodityStoreRelateViewService {

	List<CommodityStoreRelateView> selectByExample(CommodityStoreRelateViewExample example);

	Pagination<CommodityStoreRelateView> selectByPage(int pageNo, Long storeId, String orderCondition);
}
