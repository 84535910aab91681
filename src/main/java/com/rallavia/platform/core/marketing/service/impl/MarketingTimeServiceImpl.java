/*
 * Stores MarketingTime validity windows, each linked to a marketing item through a marketing id
 * and type, as DiscountServiceImpl writes them for discounts. Every mapper call except the page
 * count is wrapped so that failures come back as MapperException, and all methods except save log
 * the failure first. The paged lookup builds its Pagination from a row count.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.MarketingTimeMapper;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;
import com.rallavia.platform.facade.marketing.MarketingTimeService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("marketingTime")
@Service("marketingTimeService")
public class MarketingTimeServiceImpl implements MarketingTimeService {
	@Autowired
	private MarketingTimeMapper marketingTimeMapper;

	private Logger logger = LoggerFactory.getLogger(MarketingTimeServiceImpl.class);

	@Override
	public MarketingTime save(MarketingTime marketingTime) {
		try {
			// Failures here are wrapped without being logged, unlike in the other methods.
			marketingTimeMapper.insert(marketingTime);
			return marketingTime;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			// This is a hard delete of the validity row, unlike the flag-only delete
			// DiscountServiceImpl uses for discounts.
			marketingTimeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			// The whole id array goes to the mapper in one call.
			marketingTimeMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(MarketingTime marketingTime) {
		try {
			marketingTimeMapper.updateByPrimaryKeySelective(marketingTime);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public MarketingTime find(Long id) {
		try {
			return marketingTimeMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MarketingTime> find(Long[] ids) {
		List<MarketingTime> Meals = new ArrayList<MarketingTime>();
		try {
			return marketingTimeMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<MarketingTime> findByKey(MarketingTime marketingTime) {
		List<MarketingTime> Meals = new ArrayList<MarketingTime>();
		try {
			return marketingTimeMapper.selectByKey(marketingTime);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<MarketingTime> findPageByKey(Pagination<MarketingTime> pagination, MarketingTime marketingTime) {
		// The count runs outside the try, so a failing count reaches the caller unwrapped.
		int rows = marketingTimeMapper.countByKey(marketingTime);
		// Only the current page is copied from the caller. The caller's page size is not passed
		// on, so the page uses the size the one-argument constructor gives.
		Pagination<MarketingTime> page = new Pagination<MarketingTime>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<MarketingTime> result = page;

		try {
			List<MarketingTime> Meals = marketingTimeMapper.selectPageByKey(result, marketingTime);
			result.setContent(Meals);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

}
