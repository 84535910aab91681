/*
 * Stores and queries dish collection records, and is exposed both as a Spring service and under a
 * Hessian name. Each method makes one mapper call inside a try block and turns any exception into
 * MapperException; every method except save logs the exception first. findPageByKey runs a count
 * query and then a page query, building a new Pagination from the count instead of filling the
 * caller's object.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.DishesCollectMapper;
import com.rallavia.platform.domain.sns.entity.DishesCollect;
import com.rallavia.platform.facade.sns.DishesCollectService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * DishesCollect服务实现
 * 
 * @see com.rallavia.platform.facade.sns.DishesCollectService
 * @see com.rallavia.platform.domain.sns.entity.DishesCollect
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 * @see org.springframework.stereotype.Service
 * @see org.springframework.beans.factory.annotation.Autowired
 */
@HessianService(value = "dishesCollect")
@Service(value = "dishesCollectService")
public class DishesCollectServiceImpl implements DishesCollectService{

	/**
	 * The field is named like its type, so every DishesCollectMapper reference in this class is
	 * this injected instance, not a static call.
	 */
	@Autowired
	private DishesCollectMapper DishesCollectMapper;
	
	private Logger logger = LoggerFactory.getLogger(DishesCollectServiceImpl.class);
	/**
	 * @param dishesCollect 对象
	 * @return DishesCollect
	 **/

	public DishesCollect save(DishesCollect dishesCollect) {
		// The creation time is always set to the current time before the insert, overwriting any
		// value the caller supplied.
		dishesCollect.setCreateTime(new Date());
		try {
			DishesCollectMapper.insert(dishesCollect);
			// Returns the same instance that was passed to insert, carrying the creation time set
			// above.
			return dishesCollect;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	/**
	 * @param id 对象ID
	 **/

	public void delete(Long id) {
		try {
			// Failures are logged and rethrown as MapperException, so callers see one exception
			// type for persistence errors.
			DishesCollectMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param ids 对象ID[]
	 **/

	public void delete(Long[] ids) {
		try {
			DishesCollectMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param DishesCollect 对象
	 **/

	public void update(DishesCollect DishesCollect) {
		try {
			DishesCollectMapper.updateByPrimaryKeySelective(DishesCollect);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param id 对象ID
	 * @return DishesCollect
	 **/

	public DishesCollect find(Long id) {
		try {
			return DishesCollectMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param ids 对象ID[]
	 * @return List<DishesCollect>
	 **/

	public List<DishesCollect> find(Long[] ids) {
		List<DishesCollect> list = new ArrayList<DishesCollect>();
		try {
			return DishesCollectMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param DishesCollect 对象
	 * @return List<DishesCollect>
	 **/
	
	public List<DishesCollect> findByKey(DishesCollect DishesCollect) {
		List<DishesCollect> list = new ArrayList<DishesCollect>();
		try {
			return DishesCollectMapper.selectByKey(DishesCollect);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param pagination 分页
	 * @param DishesCollect 对象
	 * @return Pagination<DishesCollect>
	 **/

	public Pagination<DishesCollect> findPageByKey(Pagination<DishesCollect> pagination, DishesCollect DishesCollect)
	{
		// The count runs before the try, so a failure here propagates as the original exception
		// instead of as MapperException.
		int rows = DishesCollectMapper.countByKey(DishesCollect);
		// Only the row count goes to the constructor, so the page size is whatever Pagination's
		// constructor sets, not the caller's page size. Only the current page is copied from the
		// caller.
		Pagination<DishesCollect> page = new Pagination<DishesCollect>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		// Reassigning the parameter leaves the caller's object untouched. The newly built page is
		// what the mapper receives and what is returned.
		pagination = page;
		try {
			// The page handed to selectPageByKey already has its current page set, so the rows
			// fetched match the requested position.
			List<DishesCollect> accountDrawItem = DishesCollectMapper.selectPageByKey(pagination, DishesCollect);
			pagination.setContent(accountDrawItem);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
}
