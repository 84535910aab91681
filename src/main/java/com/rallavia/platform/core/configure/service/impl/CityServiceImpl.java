/*
 * Service for City records built on CityMapper. Each create, read, update and delete method runs
 * its mapper call in a try block, wraps any exception in MapperException and, except in save, logs
 * it first, so callers see one exception type. findByParentId, findBusinessCity and
 * findAllByParentId call the mapper without that wrapping. findBusinessCity and findPageByKey
 * build their own query objects: a probe City with fixed status and parent id, or a Pagination
 * filled from a count query before the page query runs.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.CityMapper;
import com.rallavia.platform.domain.configure.CityStatusEnum;
import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.platform.facade.configure.CityService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("city")
@Service("cityService")
public class CityServiceImpl implements CityService {

	@Autowired
	private CityMapper  cityMapper;

	private Logger logger = LoggerFactory.getLogger(CityServiceImpl.class);


	/**
	 * Failures here are wrapped without being logged, unlike the other wrapped methods.
	 */
	public City save(City model) {
		try {
			cityMapper.insert(model);
			return model;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}


	public void delete(Long id) {
		try {
			cityMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void delete(Long[] ids) {
		try {
			cityMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void update(City model) {
		try {
			cityMapper.updateByPrimaryKeySelective(model);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}


	public City find(Long id) {
		try {
			return cityMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}


	public List<City> find(Long[] ids) {
		List<City> models = new ArrayList<City>();
		try {
			models = cityMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public List<City> findByKey(City model) {
		List<City> models = new ArrayList<City>();
		try {
			models = cityMapper.selectByKey(model);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public Pagination<City> findPageByKey(Pagination<City> page, City model) {
		// Runs before the try, so a count failure reaches the caller as the mapper's own
		// exception, not as MapperException.
		int rows = cityMapper.countByKey(model);
		Pagination<City> result = new Pagination<City>(rows);
		// The page size and current page are copied from the request.
		result.setPageSize(page.getPageSize());
		result.setCurrentPage(page.getCurrentPage());
		try {
			// The page query receives the result object, which by now holds the total, the page
			// size and the current page.
			List<City> models = cityMapper.selectPageByKey(result,model);
			result.setContent(models);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Returns the one City that selectByNames yields for the two names as given; failures are
	 * wrapped like the other finders.
	 */
	@Override
	public City findByNames(String charName, String areaName) {
		try {
			City  model = cityMapper.selectByNames(charName,areaName);
			return model;
		} catch (Exception e) {
			logger.error("findByNames..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Calls the mapper outside any try block, so exceptions pass through unwrapped.
	 */
	@Override
	public List<City> findByParentId(Long parentId) {
		return cityMapper.selectByParentId(parentId);
	}


	@Override
	public List<City> findBusinessCity() {
		// Builds a probe with status CityStatusEnum.BUSINESS and parent id 0 and reuses
		// selectByKey, the same query findByKey runs.
		City condition = new City();
		condition.setStatus(CityStatusEnum.BUSINESS.getId());
		condition.setParentId(0l);
		List<City> models = cityMapper.selectByKey(condition);
		return models;
	}


	/**
	 * Uses selectAllByParentId, a separate mapper query from the selectByParentId used by
	 * findByParentId; like that method it does not wrap exceptions.
	 */
	@Override
	public List<City> findAllByParentId(Long parentId) {
		return cityMapper.selectAllByParentId(parentId);
	}
}
