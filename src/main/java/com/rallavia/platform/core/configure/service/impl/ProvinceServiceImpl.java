/*
 * Service for Province records over the injected ProvinceMapper, held in the field
 * AreaChinaMapper. Each method wraps any exception thrown inside its try block in MapperException,
 * logging it first in all but save, so callers see one exception type. findPageByKey builds a
 * Pagination from a count query, copies page size and current page from the request, then runs the
 * page query on it.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.ProvinceMapper;
import com.rallavia.platform.domain.configure.entity.Province;
import com.rallavia.platform.facade.configure.ProvinceService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("province")
@Service("provinceService")
public class ProvinceServiceImpl implements ProvinceService {

	/**
	 * Injected by Spring and shared by all methods; it is the only state besides the logger.
	 */
	@Autowired
	private ProvinceMapper  AreaChinaMapper;

	private Logger logger = LoggerFactory.getLogger(ProvinceServiceImpl.class);


	/**
	 * Failures here are wrapped without being logged.
	 */
	public Province save(Province model) {
		try {
			AreaChinaMapper.insert(model);
			return model;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}


	public void delete(Long id) {
		try {
			AreaChinaMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Removes all given ids in one mapper call rather than one call per id.
	 */
	public void delete(Long[] ids) {
		try {
			AreaChinaMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void update(Province model) {
		try {
			AreaChinaMapper.updateByPrimaryKeySelective(model);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}


	public Province find(Long id) {
		try {
			return AreaChinaMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}


	public List<Province> find(Long[] ids) {
		List<Province> models = new ArrayList<Province>();
		try {
			models = AreaChinaMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public List<Province> findByKey(Province model) {
		List<Province> models = new ArrayList<Province>();
		try {
			models = AreaChinaMapper.selectByKey(model);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public Pagination<Province> findPageByKey(Pagination<Province> page, Province model) {
		// Counted before the try, so a failure here is thrown as the mapper's own exception, not
		// as MapperException.
		int rows = AreaChinaMapper.countByKey(model);
		Pagination<Province> result = new Pagination<Province>(rows);
		// The page size and current page are copied from the request.
		result.setPageSize(page.getPageSize());
		result.setCurrentPage(page.getCurrentPage());
		try {
			// Receives the result object after total, page size and current page are all set,
			// together with the filter model.
			List<Province> models = AreaChinaMapper.selectPageByKey(result,model);
			result.setContent(models);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Unlike the City version of this lookup, failures here are logged and wrapped like the other
	 * finders.
	 */
	@Override
	public List<Province> findByParentId(Long parentId) {
		try {
			return AreaChinaMapper.selectByParentId(parentId);
		} catch (Exception e) {
			logger.error("findByParentId..{}", e);
			throw new MapperException(e);
		}
	}
}
