/*
 * Offers one read-only query over the meal relate view. The caller builds a MealRelateViewExample
 * with its criteria and gets back the rows MealRelateViewMapper selects for it, with nothing
 * added, filtered or wrapped on the way.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.MealRelateViewMapper;
import com.rallavia.platform.domain.marketing.view.MealRelateView;
import com.rallavia.platform.domain.marketing.view.MealRelateViewExample;
import com.rallavia.platform.facade.marketing.MealRelateViewService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealRelateView")
@Service("mealRelateViewService")

public class MealRelateViewServiceImpl implements MealRelateViewService {
	
	@Autowired
	private MealRelateViewMapper viewMapper;

	@Override
	public List<MealRelateView> selectByExample(MealRelateViewExample example) {
		return viewMapper.selectByExample(example);
	}

}
