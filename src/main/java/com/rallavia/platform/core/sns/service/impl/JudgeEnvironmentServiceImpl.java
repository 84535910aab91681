/*
 * Exposes JudgeEnvironment records by passing each call straight to the injected mapper; the class
 * holds no state beyond the mapper and its logger. Each mapper call made inside a try block has
 * its failure rethrown as MapperException, logged first everywhere except save. Paged lookup needs
 * two mapper calls in order: countByKey sizes a fresh Pagination, then selectPageByKey fills its
 * content.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.JudgeEnvironmentMapper;
import com.rallavia.platform.domain.sns.entity.JudgeEnvironment;
import com.rallavia.platform.facade.sns.JudgeEnvironmentService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the Spring bean name judgeEnvironmentService. Because every method hands the
 * entity through unchanged, which fields take part in the ByKey lookups is decided by the mapper,
 * not here.
 */
@HessianService("judgeEnvironment")
@Service("judgeEnvironmentService")
public class JudgeEnvironmentServiceImpl implements JudgeEnvironmentService {

	/**
	 * The field has the same name as its type, so inside this class the simple name
	 * JudgeEnvironmentMapper resolves to this injected field, and every call on it is an instance
	 * call.
	 */
	@Autowired
	private JudgeEnvironmentMapper JudgeEnvironmentMapper;

	private Logger logger = LoggerFactory.getLogger(JudgeEnvironmentServiceImpl.class);

	/**
	 * Returns the very object it was given, not a reloaded row. An insert failure is wrapped in
	 * MapperException without a log entry.
	 */
	@Override
	public JudgeEnvironment save(JudgeEnvironment JudgeEnvironment) {

		try {
			JudgeEnvironmentMapper.insert(JudgeEnvironment);
			return JudgeEnvironment;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {

		try {
			JudgeEnvironmentMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {

		try {
			JudgeEnvironmentMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(JudgeEnvironment JudgeEnvironment) {

		try {
			JudgeEnvironmentMapper.updateByPrimaryKeySelective(JudgeEnvironment);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * No null check is made, so an id with no row yields whatever selectByPrimaryKey returns for
	 * it.
	 */
	@Override
	public JudgeEnvironment find(Long id) {

		try {
			return JudgeEnvironmentMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<JudgeEnvironment> find(Long[] ids) {
		List<JudgeEnvironment> JudgeEnvironments = new ArrayList<JudgeEnvironment>();
		try {
			return JudgeEnvironmentMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<JudgeEnvironment> findByKey(JudgeEnvironment JudgeEnvironment) {
		List<JudgeEnvironment> JudgeEnvironments = new ArrayList<JudgeEnvironment>();
		try {
			return JudgeEnvironmentMapper.selectByKey(JudgeEnvironment);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Only the current page number is read from the caller's pagination; a new Pagination built
	 * from the row count is filled and returned, and the argument itself is left untouched.
	 */
	@Override
	public Pagination<JudgeEnvironment> findPageByKey( Pagination<JudgeEnvironment> pagination, JudgeEnvironment JudgeEnvironment) {

		// The count runs outside the try block, so a failure here reaches the caller as the
		// mapper's own exception, neither logged nor wrapped.
		int rows = JudgeEnvironmentMapper.countByKey(JudgeEnvironment);

		Pagination<JudgeEnvironment> page = new Pagination<JudgeEnvironment>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<JudgeEnvironment> result = page;
		try {
			// The page object, already holding the total and current page, goes to the mapper
			// together with the filter entity.
			List<JudgeEnvironment> JudgeEnvironments = JudgeEnvironmentMapper.selectPageByKey(result,  JudgeEnvironment);
			result.setContent(JudgeEnvironments);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

}
