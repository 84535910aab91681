/*
 * Stores and queries dish comment records, and is exposed both as a Spring service and under a
 * Hessian name. Each method wraps a single mapper call and converts any exception into
 * MapperException; every method except save logs the exception first. findPageByKey counts
 * matching rows, builds a fresh Pagination from that count and the caller's current page, then
 * fetches that page's rows into it.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.DishesCommentsMapper;
import com.rallavia.platform.domain.sns.entity.DishesComments;
import com.rallavia.platform.facade.sns.DishesCommentsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * DishesComments服务实现
 * 
 * @see com.rallavia.platform.facade.sns.DishesCommentsService
 * @see com.rallavia.platform.domain.sns.entity.DishesComments
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 * @see org.springframework.stereotype.Service
 * @see org.springframework.beans.factory.annotation.Autowired
 */
@HessianService(value = "dishesComments")
@Service(value = "dishesCommentsService")
public class DishesCommentsServiceImpl implements DishesCommentsService{

	/**
	 * The field is named like its type, so every DishesCommentsMapper reference in this class is
	 * this injected instance, not a static call.
	 */
	@Autowired
	private DishesCommentsMapper DishesCommentsMapper;
	
	private Logger logger = LoggerFactory.getLogger(DishesCommentsServiceImpl.class);
	/**
	 * @param dishesComments 对象
	 * @return DishesComments
	 **/

	public DishesComments save(DishesComments dishesComments) {
		// The creation time is stamped with the current time before the insert, replacing any
		// value the caller set.
		dishesComments.setCreateTime(new Date());
		try {
			DishesCommentsMapper.insert(dishesComments);
			// Returns the same instance that was passed to insert, with its creation time already
			// filled in.
			return dishesComments;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	/**
	 * @param id 对象ID
	 **/

	public void delete(Long id) {
		try {
			// Failures are logged and rethrown as MapperException, so callers handle one exception
			// type for persistence errors.
			DishesCommentsMapper.deleteByPrimaryKey(id);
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
			DishesCommentsMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param DishesComments 对象
	 **/

	public void update(DishesComments DishesComments) {
		try {
			DishesCommentsMapper.updateByPrimaryKeySelective(DishesComments);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param id 对象ID
	 * @return DishesComments
	 **/

	public DishesComments find(Long id) {
		try {
			return DishesCommentsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param ids 对象ID[]
	 * @return List<DishesComments>
	 **/

	public List<DishesComments> find(Long[] ids) {
		List<DishesComments> list = new ArrayList<DishesComments>();
		try {
			return DishesCommentsMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param DishesComments 对象
	 * @return List<DishesComments>
	 **/
	
	public List<DishesComments> findByKey(DishesComments DishesComments) {
		List<DishesComments> list = new ArrayList<DishesComments>();
		try {
			return DishesCommentsMapper.selectByKey(DishesComments);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param pagination 分页
	 * @param DishesComments 对象
	 * @return Pagination<DishesComments>
	 **/

	public Pagination<DishesComments> findPageByKey(Pagination<DishesComments> pagination, DishesComments DishesComments)
	{
		// The count query sits outside the try, so an exception from it reaches the caller
		// unwrapped rather than as MapperException.
		int rows = DishesCommentsMapper.countByKey(DishesComments);
		// The constructor receives only the row count, so the page size is whatever Pagination's
		// constructor sets, not the caller's. The caller's current page is copied on the next
		// line.
		Pagination<DishesComments> page = new Pagination<DishesComments>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		// After this reassignment the caller's Pagination is no longer used; its content is not
		// filled, and the new object is returned.
		pagination = page;
		try {
			// The page passed here already carries the current page, so the mapper fetches rows
			// for the requested position.
			List<DishesComments> accountDrawItem = DishesCommentsMapper.selectPageByKey(pagination, DishesComments);
			pagination.setContent(accountDrawItem);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
}
