/*
 * Manages meals and their items through three mappers: one for the meal row, one for meal items
 * and one for the per-store meal view. Insert and the two updates write the meal first and then
 * its items, and reading by key attaches the items found by meal id. Each returned count is the
 * meal mapper's alone. Two status jobs call the paged select with a null page to fetch the meals
 * in one status, then advance those whose start or end time has passed.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.marketing.mapper.MealItemMapper;
import com.rallavia.platform.dal.marketing.mapper.MealMapper;
import com.rallavia.platform.dal.marketing.mapper.MealViewMapper;
import com.rallavia.platform.domain.marketing.entity.Meal;
import com.rallavia.platform.domain.marketing.entity.MealItem;
import com.rallavia.platform.domain.marketing.view.MealView;
import com.rallavia.platform.domain.store.CommodityStatus;
import com.rallavia.platform.facade.marketing.MealService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("meal")
@Service("mealService")
public class MealServiceImpl implements MealService
{

	@Autowired
	private MealItemMapper mealItemMapper;
	@Autowired
	private MealMapper mealMapper;
	@Autowired
	private MealViewMapper mealViewMapper;
	
	private Logger logger = LoggerFactory.getLogger(MealServiceImpl.class);

	@Override
	public int deleteByPrimaryKey(Long id)
	{
		return mealMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(Meal record)
	{
		int count = mealMapper.insert(record);
		// Items are inserted in one batch call, and only when the list is present and non-empty;
		// the returned count still covers just the meal row.
		if(record.getMealItems()!=null&&!record.getMealItems().isEmpty()){
			mealItemMapper.insertBatch(record.getMealItems());
		}
		return count;
	}

	@Override
	public int insertSelective(Meal record)
	{
		return mealMapper.insertSelective(record);
	}

	@Override
	public Meal selectByPrimaryKey(Long id)
	{
		Meal m = mealMapper.selectByPrimaryKey(id);
		// An unknown id returns null without querying items; a found meal always gets its item
		// list set, even if that list comes back empty.
		if(m == null){
			return null;
		}
		//set item
		List<MealItem> itemlist = mealItemMapper.selectByMealId(id);
		m.setMealItems(itemlist);
		return m;
	}

	@Override
	public int updateByPrimaryKeySelective(Meal record)
	{
		int count = mealMapper.updateByPrimaryKeySelective(record);
		// The item list must be non-null here because the loop reads it directly. An empty list
		// updates only the meal, and each item is matched by its own primary key.
		for(MealItem item:record.getMealItems()){
			mealItemMapper.updateByPrimaryKeySelective(item);
		}
		return count;
	}

	@Override
	public int updateByPrimaryKey(Meal record)
	{
		int count = mealMapper.updateByPrimaryKey(record);
		for(MealItem item:record.getMealItems()){
			mealItemMapper.updateByPrimaryKey(item);
		}
		return count;
	}

	@Override
	public List<MealView> findByStoreId(Long storeId)
	{
		List<MealView> mealViews = mealViewMapper.selectByStoreId(storeId);
		return mealViews;
	}

	@Override
	public Pagination<Meal> selectByPage(Meal meal, int pageNo)
	{
		int count = mealMapper.countByUserId(meal.getUserId());
		Pagination<Meal> page = new Pagination<Meal>();
		page.setCurrentPage(pageNo);
		page.setTotalRows(count);
		List<Meal> result = mealMapper.selectByPage(meal, page);
		page.setContent(result);
		return page;
	}

	@Override
	public List<Meal> selectByUserId(Long userId)
	{
		Meal m = new Meal();
		m.setUserId(userId);
		return mealMapper.selectByPage(m, null);
	}

	/**
	 * 任务：开始时间已到的准备中活动，状态改为进行中
	 * */
	@Override
	public void updateStartStatusJob()
	{
		// 查询所有准备中的活动，开始时间在当前时间之前的更新状态
		Meal meal = new Meal();
		meal.setStatusId(Long.valueOf(CommodityStatus.COMMODITY_ACTIVITY_PREPARING.getId()));
		List<Meal> result = mealMapper.selectByPage(meal, null);
		// Each run moves a meal one step only. A meal whose start and end have both passed becomes
		// in progress here and is marked expired only when the end job runs after this one, so
		// running this job first settles it within one cycle.
		for (Meal m : result)
		{
			if(DateUtil.isBeforeNow(m.getStartTime())){//判断是否当前时间之前
				//如果是更新状态，往后执行，否则跳过
				m.setStatus(CommodityStatus.COMMODITY_ACTIVITY_DOING.getName());
				m.setStatusId(Long.valueOf(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId()));
				// Writes back the full row that was read above, so the meal's other fields are
				// stored as they were read.
				mealMapper.updateByPrimaryKey(m);
			}
		}
	}

	/**
	 * 任务：结束时间已到的进行中活动，状态改为已过期
	 * */
	@Override
	public void updateEndStatusJob()
	{
		// 查询所有进行中的活动，结束时间在当前时间之前的更新状态
		Meal meal = new Meal();
		meal.setStatusId(Long.valueOf(CommodityStatus.COMMODITY_ACTIVITY_DOING.getId()));
		List<Meal> result = mealMapper.selectByPage(meal, null);
		for (Meal m : result)
		{
			if(DateUtil.isBeforeNow(m.getEndTime())){//判断是否当前时间之前
				//如果是更新状态，往后执行，否则跳过
				m.setStatus(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getName());
				m.setStatusId(Long.valueOf(CommodityStatus.COMMODITY_ACTIVITY_EXPIRED.getId()));
				mealMapper.updateByPrimaryKey(m);
			}
		}
	}
}
