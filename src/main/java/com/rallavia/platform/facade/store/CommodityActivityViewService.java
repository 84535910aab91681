/*
 * Declares two lookups of CommodityActivityView rows: a list chosen by a
 * CommodityActivityViewExample, and a Pagination page chosen by user id, page number and an int
 * type.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.view.CommodityActivityView;
import com.rallavia.platform.domain.store.view.CommodityActivityViewExample;

import java.util.List;

public interface CommodityActivityViewService {

	List<CommodityActivityView> selectByExample(CommodityActivityViewExample example);

	Pagination<CommodityActivityView> selectByPage(Long userId, int pageNo, int type);
}
