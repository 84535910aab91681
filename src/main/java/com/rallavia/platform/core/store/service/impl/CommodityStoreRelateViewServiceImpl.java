/*
 * Serves store-to-commodity relation views, either for an example the caller builds or one page at
 * a time for a store. It also holds the order-text check that CommodityServiceImpl uses before
 * sending sort text to a mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.CommodityStoreRelateViewMapper;
import com.rallavia.platform.domain.store.view.CommodityStoreRelateView;
import com.rallavia.platform.domain.store.view.CommodityStoreRelateViewExample;
import com.rallavia.platform.facade.store.CommodityStoreRelateViewService;

import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value="commodityStoreRelateView")
@Service("commodityStoreRelateViewService")
public class CommodityStoreRelateViewServiceImpl implements
		CommodityStoreRelateViewService {

	
	@Autowired
	private CommodityStoreRelateViewMapper commodityStoreRelateViewMapper;

	/**
	 * Accepts one or more comma-separated column names. Each name starts with a letter or
	 * underscore, may contain dots, and may be followed by ASC or DESC in any case. So "price
	 * desc, c.id" matches, while "id desc limit 5" does not.
	 */
	private static final Pattern ORDER_PATTERN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*\\s*");

	/** The caller's order text when it is plain columns with ASC or DESC, else null (no order). */
	static String checkedOrder(String orderCondition) {
		return orderCondition == null || ORDER_PATTERN.matcher(orderCondition).matches() ? orderCondition : null;
	}
	
	@Override
	public List<CommodityStoreRelateView> selectByExample(
			CommodityStoreRelateViewExample example) {
		return commodityStoreRelateViewMapper.selectByExample(example);
	}

	@Override
	public Pagination<CommodityStoreRelateView> selectByPage(int pageNo,Long storeId,String orderCondition) {
		CommodityStoreRelateViewExample e = new CommodityStoreRelateViewExample();
		e.setCurrentPage(pageNo);
		e.createCriteria().andStoreIdEqualTo(storeId);
		e.setOrderByClause(checkedOrder(orderCondition));
		List<CommodityStoreRelateView> result = selectByExample(e);
		e.getPage().setContent(result);
		return e.getPage();
	}

}
