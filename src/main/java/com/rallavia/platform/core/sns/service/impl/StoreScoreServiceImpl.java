/*
 * Provides CRUD and paged queries over each store's overall score rows through StoreScoreMapper,
 * and wraps mapper failures in MapperException. StoreCommentsServiceImpl.scoreJob reads a store's
 * row with findByKey and writes the recomputed percentage back with update. Paging counts the
 * matches first, then selects the page using a new Pagination built from that total and the
 * caller's current page.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.StoreScoreMapper;
import com.rallavia.platform.domain.sns.entity.StoreScore;
import com.rallavia.platform.facade.sns.StoreScoreService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeScore")
@Service("storeScoreService")
public class StoreScoreServiceImpl implements StoreScoreService {
	
	@Autowired
	private StoreScoreMapper storeScoreMapper;
	private Logger logger = LoggerFactory.getLogger(StoreScoreServiceImpl.class);
	
	@Override
	public StoreScore save(StoreScore storeScore) {
		try {
			storeScoreMapper.insert(storeScore);
		} catch (Exception e) {
			// This failure is wrapped without logging; on success the caller's object is returned
			// after the insert.
			throw new MapperException(e);
		}
		return storeScore;
	}

	@Override
	public void delete(Long id) {
		try {
			storeScoreMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			storeScoreMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}		
	}

	@Override
	public void update(StoreScore storeScore) {
		try {
			// scoreJob calls this with a row it loaded through findByKey, after setting the new
			// score on it.
			storeScoreMapper.updateByPrimaryKeySelective(storeScore);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}		
	}

	@Override
	public StoreScore find(Long id) {
		try {
			return storeScoreMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<StoreScore> find(Long[] ids) {
		List<StoreScore> storeScores = new ArrayList<StoreScore>();
		try {
			storeScores = storeScoreMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return storeScores;
	}

	@Override
	public List<StoreScore> findByKey(StoreScore storeScore) {
		List<StoreScore> storeScores = new ArrayList<StoreScore>();
		try {
			// scoreJob takes the first element of this list, so for that caller the list must not
			// be empty.
			storeScores = storeScoreMapper.selectByKey(storeScore);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return storeScores;
	}

	@Override
	public Pagination<StoreScore> findPageByKey(
			Pagination<StoreScore> pagination, StoreScore storeScore) {
		// The count runs outside the try, so a failure here is not converted to MapperException.
		int rows = storeScoreMapper.countByKey(storeScore);
		Pagination<StoreScore> resultPage = new Pagination<StoreScore>(rows);
		// The mapper pages through resultPage, so its current page is set before the select.
		resultPage.setCurrentPage(pagination.getCurrentPage());
		try {
			List<StoreScore> storeScores = storeScoreMapper.selectPageByKey(resultPage, storeScore);
			resultPage.setContent(storeScores);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return resultPage;
	}

}
