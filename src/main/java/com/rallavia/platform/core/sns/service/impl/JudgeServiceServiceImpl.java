/*
 * Exposes JudgeService records by delegating each operation to the injected mapper. These methods
 * implement the facade interface without @Override annotations. Unlike the Judge and
 * JudgeEnvironment services, save here also logs before rethrowing, so each mapper failure caught
 * in a try block is logged and rethrown as MapperException. Paged lookup counts first, then
 * selects the page into a newly built Pagination.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.JudgeServiceMapper;
import com.rallavia.platform.domain.sns.entity.JudgeService;
import com.rallavia.platform.facade.sns.JudgeServiceService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean judgeServiceService.
 */
@HessianService("judgeService")
@Service("judgeServiceService")
public class JudgeServiceServiceImpl implements JudgeServiceService {

	@Autowired
	private JudgeServiceMapper judgeServiceMapper;

	private Logger logger = LoggerFactory.getLogger(JudgeServiceServiceImpl.class);

	/**
	 * The return follows the try block, so it is reached only when insert did not throw, and it
	 * yields the caller's own object rather than a reloaded row.
	 */
	public JudgeService save(JudgeService judgeService) {

		try {		
			judgeServiceMapper.insert(judgeService);			
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return judgeService;
	}

	public void delete(Long id) {

		try {
			judgeServiceMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {

		try {
			judgeServiceMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(JudgeService judgeService) {

		try {
			judgeServiceMapper.updateByPrimaryKeySelective(judgeService);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Whatever selectByPrimaryKey returns for an unknown id is passed on unchecked.
	 */
	public JudgeService find(Long id) {

		try {
			return judgeServiceMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<JudgeService> find(Long[] ids) {
		List<JudgeService> judgeServices = new ArrayList<JudgeService>();
		try {
			return judgeServiceMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<JudgeService> findByKey(JudgeService judgeService) {
		List<JudgeService> judgeServices = new ArrayList<JudgeService>();
		try {
			return judgeServiceMapper.selectByKey(judgeService);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Of the incoming pagination only the current page is used. For example, a filter matching 45
	 * rows with current page 3 produces a new Pagination built from 45 and set to page 3, whose
	 * content is whatever selectPageByKey returns for it.
	 */
	public Pagination<JudgeService> findPageByKey( Pagination<JudgeService> pagination, JudgeService judgeService) {
		// Runs outside the try block, so a failing count propagates as the mapper's own exception
		// and skips the select.
		int rows = judgeServiceMapper.countByKey(judgeService);
		Pagination<JudgeService> page = new Pagination<JudgeService>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<JudgeService> result = page;
		try {
			List<JudgeService> judgeServices = judgeServiceMapper.selectPageByKey(result, judgeService);			
			result.setContent(judgeServices);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
}
