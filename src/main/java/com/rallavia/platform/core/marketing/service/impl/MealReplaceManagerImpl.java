/*
 * Manages meal replace records as a Spring service over MealReplaceMapper, following the same
 * pattern as the meal dish service. In the single-record and array methods, a mapper failure is
 * rethrown as MapperException, and all of them except save log it first. The single-record save
 * stamps the creation time before inserting. The paged lookup counts first and then fetches one
 * page into a new Pagination.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MealReplaceMapper;
import com.rallavia.platform.domain.marketing.entity.MealReplace;
import com.rallavia.platform.facade.marketing.MealReplaceService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("mealReplace")
@Service("mealReplaceService")
public class MealReplaceManagerImpl implements MealReplaceService{
	@Autowired
	private MealReplaceMapper mealReplaceMapper;
	
	private Logger logger = LoggerFactory.getLogger(MealReplaceManagerImpl.class);

	@Override
	public MealReplace save(MealReplace mealReplace) {
		try
		{
			mealReplace.setCreateTime(new Date());
			this.mealReplaceMapper.insert(mealReplace);
			return mealReplace;
		}
		catch (Exception e) {
			throw new MapperException(e);
		}
	}
	@Override
	public void delete(Long id) {
		try {
			mealReplaceMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}
	@Override
	public void delete(Long[] ids) {
		try {
			mealReplaceMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}
	@Override
	public void update(MealReplace mealReplace) {
		try {
			mealReplaceMapper.updateByPrimaryKeySelective(mealReplace);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}
	@Override
	public MealReplace find(Long id) {
		try {
			return mealReplaceMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}
	@Override
	public List<MealReplace> find(Long[] ids) {
		List<MealReplace> mealReplaces=new ArrayList<MealReplace>();
		try {
    		return mealReplaceMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MealReplace> findByKey(MealReplace mealReplace) {
		List<MealReplace> products=new ArrayList<MealReplace>();
		try {
    		return mealReplaceMapper.selectByKey(mealReplace);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<MealReplace> findPageByKey(
			Pagination<MealReplace> pagination, MealReplace mealReplace) {
		int rows=mealReplaceMapper.countByKey(mealReplace);
		Pagination<MealReplace> page= new Pagination<MealReplace>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
    		List<MealReplace> mealDishe = mealReplaceMapper.selectPageByKey(page, mealReplace);
    		page.setContent(mealDishe);
    		return page;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void save(List<MealReplace> mealReplace) {
		for(int i=0;i<mealReplace.size();i++){
			mealReplaceMapper.insert(mealReplace.get(i));
		}
		
	}

}
