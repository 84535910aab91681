/*
 * Exposes Judge records as a thin layer over the injected mapper, one mapper call per method
 * except paging. Failures inside try blocks become MapperException and, apart from save, are
 * logged first. A page is produced by counting matches, building a new Pagination from that total
 * and the caller's current page, then selecting that page's rows into it.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.JudgeMapper;
import com.rallavia.platform.domain.sns.entity.Judge;
import com.rallavia.platform.facade.sns.JudgeService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("judge")
@Service("judgeService")
public class JudgeServiceImpl implements JudgeService {

	/**
	 * Named the same as its type; the simple name JudgeMapper therefore refers to this injected
	 * field throughout the class.
	 */
	@Autowired
	private JudgeMapper JudgeMapper;

	private Logger logger = LoggerFactory.getLogger(JudgeServiceImpl.class);

	/**
	 * Hands back the caller's own instance once the insert returns; failure is wrapped without
	 * logging.
	 */
	@Override
	public Judge save(Judge Judge) {

		try {
			JudgeMapper.insert(Judge);
			return Judge;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {

		try {
			JudgeMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * The whole id array is passed in one mapper call, so how an empty array is handled depends on
	 * that mapper statement.
	 */
	@Override
	public void delete(Long[] ids) {

		try {
			JudgeMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Judge Judge) {

		try {
			JudgeMapper.updateByPrimaryKeySelective(Judge);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public Judge find(Long id) {

		try {
			return JudgeMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Judge> find(Long[] ids) {
		List<Judge> Judges = new ArrayList<Judge>();
		try {
			return JudgeMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Judge> findByKey(Judge Judge) {
		List<Judge> Judges = new ArrayList<Judge>();
		try {
			return JudgeMapper.selectByKey(Judge);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * The caller's pagination supplies just its current page; everything else on the returned
	 * object comes from the new count.
	 */
	@Override
	public Pagination<Judge> findPageByKey( Pagination<Judge> pagination, Judge Judge) {

		// Sits before the try block, so a counting failure escapes unwrapped and unlogged, and no
		// select is attempted.
		int rows = JudgeMapper.countByKey(Judge);

		Pagination<Judge> page = new Pagination<Judge>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<Judge> result = page;
		try {
			List<Judge> Judges = JudgeMapper.selectPageByKey(result,  Judge);
			result.setContent(Judges);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

}
