/*
 * Exposes meal dish records as a Spring service that hands each call straight to MealDishesMapper.
 * In the single-record and array methods, a mapper exception is wrapped in MapperException, and
 * all of them except save log it first. The paged lookup counts the matching rows, builds a fresh
 * Pagination from that count, and then fetches one page with it.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MealDishesMapper;
import com.rallavia.platform.domain.marketing.entity.MealDishes;
import com.rallavia.platform.facade.marketing.MealDishesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealDishes")
@Service("mealDishesService")
public class MealDishesServiceImpl implements MealDishesService{
	@Autowired
	private MealDishesMapper mealDishesMapper;
	
	private Logger logger = LoggerFactory.getLogger(MealDishesServiceImpl.class);

	@Override
	public MealDishes save(MealDishes mealDishes) {
		try
		{
			this.mealDishesMapper.insert(mealDishes);
			return mealDishes;
		}
		catch (Exception e) {
			throw new MapperException(e);
		}
	}
	@Override
	public void delete(Long id) {
		try {
			mealDishesMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}
	@Override
	public void delete(Long[] ids) {
		try {
			mealDishesMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}
	@Override
	public void update(MealDishes mealDishes) {
		try {
			mealDishesMapper.updateByPrimaryKeySelective(mealDishes);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}
	@Override
	public MealDishes find(Long id) {
		try {
			return mealDishesMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}
	@Override
	public List<MealDishes> find(Long[] ids) {
		List<MealDishes> mealDishess=new ArrayList<MealDishes>();
		try {
    		return mealDishesMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MealDishes> findByKey(MealDishes mealDishes) {
		List<MealDishes> products=new ArrayList<MealDishes>();
		try {
    		return mealDishesMapper.selectByKey(mealDishes);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<MealDishes> findPageByKey(
			Pagination<MealDishes> pagination, MealDishes mealDishes) {
		int rows=mealDishesMapper.countByKey(mealDishes);
		Pagination<MealDishes> page= new Pagination<MealDishes>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
    		List<MealDishes> mealDishe = mealDishesMapper.selectPageByKey(page, mealDishes);
    		page.setContent(mealDishe);
    		return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void save(List<MealDishes> mealDishes) {
		for(int i=0;i<mealDishes.size();i++){
			mealDishesMapper.insert(mealDishes.get(i));
		}
		
	}

}
