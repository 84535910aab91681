/*
 * Stores and queries dish score records, and is exposed both as a Spring service and under a
 * Hessian name. Each method wraps one mapper call and converts any exception into MapperException;
 * every method except save logs the exception first. Unlike the collect and comment services, save
 * stamps no creation time, and saveBatch inserts a whole list in one mapper call.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.DishesScoreMapper;
import com.rallavia.platform.domain.sns.entity.DishesScore;
import com.rallavia.platform.facade.sns.DishesScoreService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 菜品评分服务
 * 
 * @see com.rallavia.platform.facade.sns.DishesScoreService
 * @see com.rallavia.platform.domain.sns.entity.DishesScore
 * @see com.rallavia.platform.dal.sns.mapper.DishesScoreMapper
 * @see org.slf4j.Logger
 * @see org.slf4j.LoggerFactory
 * @see org.springframework.stereotype.Service
 * @see org.springframework.beans.factory.annotation.Autowired
 */
@HessianService(value = "dishesScore")
@Service(value = "dishesScoreService")
public class DishesScoreServiceImpl implements DishesScoreService{

	/**
	 * The field is named like its type, so every DishesScoreMapper reference in this class is this
	 * injected instance, not a static call.
	 */
	@Autowired
	private DishesScoreMapper DishesScoreMapper;
	
	private Logger logger = LoggerFactory.getLogger(DishesScoreServiceImpl.class);
	/**
	 * @param DishesScore 对象
	 * @return DishesScore
	 **/

	public DishesScore save(DishesScore DishesScore) {
		try {
			// The object is inserted as given, with no timestamp or other field set here.
			DishesScoreMapper.insert(DishesScore);
			return DishesScore;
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
			DishesScoreMapper.deleteByPrimaryKey(id);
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
			DishesScoreMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param DishesScore 对象
	 **/

	public void update(DishesScore DishesScore) {
		try {
			DishesScoreMapper.updateByPrimaryKeySelective(DishesScore);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
		
	}

	/**
	 * @param id 对象ID
	 * @return DishesScore
	 **/

	public DishesScore find(Long id) {
		try {
			return DishesScoreMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param ids 对象ID[]
	 * @return List<DishesScore>
	 **/

	public List<DishesScore> find(Long[] ids) {
		List<DishesScore> list = new ArrayList<DishesScore>();
		try {
			return DishesScoreMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param DishesScore 对象
	 * @return List<DishesScore>
	 **/
	
	public List<DishesScore> findByKey(DishesScore DishesScore) {
		List<DishesScore> list = new ArrayList<DishesScore>();
		try {
			return DishesScoreMapper.selectByKey(DishesScore);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * @param pagination 分页
	 * @param dishesScores 对象
	 * @return Pagination<DishesScore>
	 **/

	public Pagination<DishesScore> findPageByKey(Pagination<DishesScore> pagination, DishesScore dishesScores)
	{
		// The count runs before the try, so a failure here propagates as the original exception
		// instead of as MapperException.
		int rows = DishesScoreMapper.countByKey(dishesScores);
		// Only the row count goes to the constructor, so the page size is whatever Pagination's
		// constructor sets, not the caller's page size.
		Pagination<DishesScore> page = new Pagination<DishesScore>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		// The caller's Pagination is left unchanged; the new page, with the copied current page,
		// is what the mapper receives and what is returned.
		pagination = page;
		try {
			// The page already carries the current page, so the rows fetched are those of the
			// requested position.
			List<DishesScore> DishesScores = DishesScoreMapper.selectPageByKey(pagination, dishesScores);
			pagination.setContent(DishesScores);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void saveBatch(List<DishesScore> DishesScores) {
		try {
			// The whole list goes to the mapper in one insertBatch call. Any failure is logged and
			// rethrown as a single MapperException for the batch.
			DishesScoreMapper.insertBatch(DishesScores);
		} catch (Exception e) {
			logger.error("saveBatch..{}", e);
			throw new MapperException(e);
		}
	}
}
