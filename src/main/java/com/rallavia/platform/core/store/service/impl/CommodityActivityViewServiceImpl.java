/*
 * Reads the commodity activity view through its mapper, either with a caller's example or as one
 * page of a user's activities of a given type. The paged query counts the matching rows first. The
 * example then carries the page number and the total before the page content is selected.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.CommodityActivityViewMapper;
import com.rallavia.platform.domain.store.view.CommodityActivityView;
import com.rallavia.platform.domain.store.view.CommodityActivityViewExample;
import com.rallavia.platform.facade.store.CommodityActivityViewService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityActivityView")
@Service("commodityActivityViewService")
public class CommodityActivityViewServiceImpl implements CommodityActivityViewService {

	@Autowired
	private CommodityActivityViewMapper commodityActivityViewMapper;
	private Logger                      logger = LoggerFactory.getLogger(CommodityActivityViewServiceImpl.class);


	public List<CommodityActivityView> selectByExample(CommodityActivityViewExample example) {
		return commodityActivityViewMapper.selectByExample(example);
	}

	/**
	 * The total and the page both hold the user's activities of the given type. viewExample holds
	 * the page state, and its Pagination is filled with the result and returned.
	 */
	public Pagination<CommodityActivityView> selectByPage(Long userId, int pageNo, int type) {
		CommodityActivityViewExample viewExample = new CommodityActivityViewExample();
		viewExample.createCriteria().andTypeEqualTo(type).andUserIdEqualTo(userId);
		// The count uses the same criteria before any paging state is set, so the total covers all
		// matching rows rather than one page.
		int count = commodityActivityViewMapper.selectByCount(viewExample);
		// The page number and total are set before the select that receives viewExample. The page
		// object they fill is the one returned.
		viewExample.setCurrentPage(pageNo);
		viewExample.setTotalRow(count);
		List<CommodityActivityView> result = commodityActivityViewMapper.selectByExample(viewExample);
		viewExample.getPage().setContent(result);
		return viewExample.getPage();
	}

}
