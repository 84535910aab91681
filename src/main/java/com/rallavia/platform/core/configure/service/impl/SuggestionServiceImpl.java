/*
 * Service for Suggestion records over the injected SuggestionMapper. save stamps the creation time
 * itself before inserting, so any create time the caller set is overwritten; the other methods
 * forward straight to the mapper. Exceptions thrown inside each try block are rethrown as
 * MapperException, logged first everywhere except save. findPageByKey builds a Pagination from a
 * count query and runs the page query on it.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.SuggestionMapper;
import com.rallavia.platform.domain.configure.entity.Suggestion;
import com.rallavia.platform.facade.configure.SuggestionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("suggestion")
@Service("suggestionService")
public class SuggestionServiceImpl implements SuggestionService {

	/**
	 * Injected by Spring and shared by all methods.
	 */
	@Autowired
	private SuggestionMapper  suggestionMapper;

	private Logger logger = LoggerFactory.getLogger(SuggestionServiceImpl.class);


	public Suggestion save(Suggestion model) {
		try {
			// The time is taken from the server clock at the call and set on the caller's own
			// object, so the returned model carries it too.
			model.setCreateTime(new Date());
			suggestionMapper.insert(model);
			return model;
		} catch (Exception e) {
			// Failures, including any from the insert, are wrapped without being logged.
			throw new MapperException(e);
		}
	}


	public void delete(Long id) {
		try {
			suggestionMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void delete(Long[] ids) {
		try {
			// Removes all given ids in one mapper call rather than one call per id.
			suggestionMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void update(Suggestion model) {
		try {
			suggestionMapper.updateByPrimaryKeySelective(model);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}


	public Suggestion find(Long id) {
		try {
			return suggestionMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}


	public List<Suggestion> find(Long[] ids) {
		List<Suggestion> models = new ArrayList<Suggestion>();
		try {
			models = suggestionMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public List<Suggestion> findByKey(Suggestion model) {
		List<Suggestion> models = new ArrayList<Suggestion>();
		try {
			models = suggestionMapper.selectByKey(model);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public Pagination<Suggestion> findPageByKey(Pagination<Suggestion> page, Suggestion model) {
		// Runs outside the try, so a count failure is not wrapped in MapperException.
		int rows = suggestionMapper.countByKey(model);
		Pagination<Suggestion> result = new Pagination<Suggestion>(rows);
		// Only the current page is copied from the request; the page size stays as the
		// single-argument Pagination constructor leaves it.
		result.setCurrentPage(page.getCurrentPage());

		try {
			// The page query is handed the result object after its current page is set, not the
			// request.
			List<Suggestion> models = suggestionMapper.selectPageByKey(result,model);
			result.setContent(models);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
	

}
