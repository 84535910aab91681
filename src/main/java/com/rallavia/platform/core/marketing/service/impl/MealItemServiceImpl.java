/*
 * Passes each meal item operation straight through to MealItemMapper and returns the mapper's
 * result unchanged, with no logging or exception wrapping. The insert, update and delete methods
 * return the mapper's int row count.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.marketing.mapper.MealItemMapper;
import com.rallavia.platform.domain.marketing.entity.MealItem;
import com.rallavia.platform.facade.marketing.MealItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealItem")
@Service("mealItemService")
public class MealItemServiceImpl implements MealItemService {

	@Autowired
	private MealItemMapper mealItemMapper;
	
	public int deleteByPrimaryKey(Long id) {
		return mealItemMapper.deleteByPrimaryKey(id);
	}

	public int insert(MealItem record) {
		return mealItemMapper.insert(record);
	}

	public int insertSelective(MealItem record) {
		return mealItemMapper.insertSelective(record);
	}

	public MealItem selectByPrimaryKey(Long id) {
		return mealItemMapper.selectByPrimaryKey(id);
	}

	public int updateByPrimaryKeySelective(MealItem record) {
		return mealItemMapper.updateByPrimaryKeySelective(record);
	}

	public int updateByPrimaryKey(MealItem record) {
		return mealItemMapper.updateByPrimaryKey(record);
	}

	/**
	 * Returns the items whose meal id matches; the meal service runs this same query directly on
	 * the mapper when it fills a meal's item list.
	 */
	public List<MealItem> selectByMealId(Long mealId) {
		return mealItemMapper.selectByMealId(mealId);
	}

	
}
