/*
 * Exposes CRUD and paged queries over environment score rows, with each method delegating to
 * StoreEnvironmentScoreMapper. Mapper failures are rethrown as MapperException and are logged
 * first in every method except save. Paging counts the matching rows, builds a Pagination from
 * that total and the caller's current page, then lets the mapper select the page through that same
 * object. The class keeps no state besides the injected mapper and its logger.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreEnvironmentScoreMapper;
import com.rallavia.platform.domain.sns.entity.StoreEnvironmentScore;
import com.rallavia.platform.facade.sns.StoreEnvironmentScoreService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeEnvironmentScore")
@Service("storeEnvironmentScoreService")
public class StoreEnvironmentScoreServiceImpl implements
		StoreEnvironmentScoreService {
	
	@Autowired
	private StoreEnvironmentScoreMapper storeEnvironmentScoreMapper;
	private Logger logger = LoggerFactory.getLogger(StoreEnvironmentScoreServiceImpl.class);
	
	@Override
	public StoreEnvironmentScore save(
			StoreEnvironmentScore storeEnvironmentScore) {
		
		try {
			// save returns the instance it was given, after the insert.
			storeEnvironmentScoreMapper.insert(storeEnvironmentScore);
		} catch (Exception e) {
			// This failure is not logged before it is wrapped, unlike in the other methods.
			throw new MapperException(e);
		}
		return storeEnvironmentScore;
		
	}

	@Override
	public void delete(Long id) {
		try {
			// Deletes one row by primary key; delete(Long[]) below removes several rows in one
			// mapper call.
			storeEnvironmentScoreMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}		
	}

	@Override
	public void delete(Long[] ids) {
		try {
			storeEnvironmentScoreMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}		
	}

	@Override
	public void update(StoreEnvironmentScore storeEnvironmentScore) {
		try {
			storeEnvironmentScoreMapper.updateByPrimaryKeySelective(storeEnvironmentScore);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}		
	}

	@Override
	public StoreEnvironmentScore find(Long id) {
		try {
			return storeEnvironmentScoreMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<StoreEnvironmentScore> find(Long[] ids) {
		List<StoreEnvironmentScore> storeEnvironmentScores = new ArrayList<StoreEnvironmentScore>();
		try {
			// The list built above is replaced by the mapper's result, so callers get exactly what
			// select returns.
			storeEnvironmentScores = storeEnvironmentScoreMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return storeEnvironmentScores;
	}

	@Override
	public List<StoreEnvironmentScore> findByKey(
			StoreEnvironmentScore storeEnvironmentScore) {
		List<StoreEnvironmentScore> storeEnvironmentScores = new ArrayList<StoreEnvironmentScore>();
		try {
			storeEnvironmentScores = storeEnvironmentScoreMapper.selectByKey(storeEnvironmentScore);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return storeEnvironmentScores;
	}

	@Override
	public Pagination<StoreEnvironmentScore> findPageByKey(
			Pagination<StoreEnvironmentScore> pagination,
			StoreEnvironmentScore storeEnvironmentScore) {
		// The count runs outside the try, so its exceptions reach the caller without
		// MapperException wrapping.
		int rows = storeEnvironmentScoreMapper.countByKey(storeEnvironmentScore);
		Pagination<StoreEnvironmentScore> resultPage = new Pagination<StoreEnvironmentScore>(
				rows);
		// Only the current page is copied from the caller's pagination. resultPage, which holds
		// the new total, is what selectPageByKey receives.
		resultPage.setCurrentPage(pagination.getCurrentPage());
		try {
			List<StoreEnvironmentScore> storeEnvironmentScores = storeEnvironmentScoreMapper.selectPageByKey(resultPage, storeEnvironmentScore);
			resultPage.setContent(storeEnvironmentScores);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

}
