/*
 * Stores and reads LevelDiscount records through LevelDiscountMapper; the mapper calls inside try
 * blocks rethrow failures as MapperException, most of them after logging. Delete and find come in
 * a single-id form and an id-array form. The paged lookup needs two mapper calls in order: a count
 * by key, then a page select against a Pagination built from that count.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.LevelDiscountMapper;
import com.rallavia.platform.domain.member.entity.LevelDiscount;
import com.rallavia.platform.facade.member.LevelDiscountService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("levelDiscount")
@Service("levelDiscountService")
public class LevelDiscountServiceImpl implements LevelDiscountService {

	@Autowired
	private LevelDiscountMapper levelDiscountMapper;

	private Logger logger = LoggerFactory.getLogger(LevelDiscountServiceImpl.class);

	/**
	 * Returns the argument itself, so any value the insert writes into it is seen by the caller; a
	 * failure here is rethrown without logging.
	 */
	public LevelDiscount save(LevelDiscount levelDiscount) {
		try {
			levelDiscountMapper.insert(levelDiscount);
		} catch (Exception e) {
			throw new MapperException(e);
		}
		return levelDiscount;
	}

	public void delete(Long id) {
		try {
			levelDiscountMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			levelDiscountMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(LevelDiscount levelDiscount) {
		try {
			levelDiscountMapper.updateByPrimaryKeySelective(levelDiscount);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public LevelDiscount find(Long id) {
		try {
			return levelDiscountMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<LevelDiscount> find(Long[] ids) {
		List<LevelDiscount> levelDiscounts = new ArrayList<LevelDiscount>();
		try {
			levelDiscounts = levelDiscountMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return levelDiscounts;
	}

	public List<LevelDiscount> findByKey(LevelDiscount levelDiscount) {
		List<LevelDiscount> levelDiscounts = new ArrayList<LevelDiscount>();
		try {
			levelDiscounts = levelDiscountMapper.selectByKey(levelDiscount);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return levelDiscounts;
	}

	/**
	 * Builds a new Pagination from the row count and copies only the current page from the
	 * caller's object, which is left untouched; a request for page 2 gets back an object carrying
	 * the total, page 2 and that page's rows.
	 */
	public Pagination<LevelDiscount> findPageByKey(Pagination<LevelDiscount> pagination, LevelDiscount levelDiscount) {
		// Runs before the try block, so a failure in the count reaches the caller unwrapped.
		int rows = levelDiscountMapper.countByKey(levelDiscount);
		Pagination<LevelDiscount> page = new Pagination<LevelDiscount>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<LevelDiscount> levelDiscounts = levelDiscountMapper.selectPageByKey(pagination, levelDiscount);
			pagination.setContent(levelDiscounts);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

}
