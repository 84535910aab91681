/*
 * Service for Configure records over ConfigureMapper. The create, read, update and delete methods
 * wrap any exception from their try block in MapperException, logging it first in all but save.
 * The group finders stamp a fixed type id from ConfigureEnum, and in all but findTag a fixed group
 * id too, onto the caller's Configure and reuse the general selectByKey query, so one query serves
 * every group. findBookingTable builds its own probe and returns the first match.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.exception.ServiceException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.ConfigureMapper;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.ConfigureEnum;
import com.rallavia.platform.facade.configure.ConfigureService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("configure")
@Service("configureService")
public class ConfigureServiceImpl implements ConfigureService {

	@Autowired
	private ConfigureMapper configureMapper;

	private Logger logger = LoggerFactory.getLogger(ConfigureServiceImpl.class);


	/**
	 * Failures here are wrapped without being logged.
	 */
	public Configure save(Configure model) {
		try {
			configureMapper.insert(model);
			return model;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}


	public void delete(Long id) {
		try {
			configureMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void delete(Long[] ids) {
		try {
			configureMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}


	public void update(Configure model) {
		try {
			configureMapper.updateByPrimaryKeySelective(model);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}


	public Configure find(Long id) {
		try {
			return configureMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}


	public List<Configure> find(Long[] ids) {
		List<Configure> models = new ArrayList<Configure>();
		try {
			models = configureMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public List<Configure> findByKey(Configure model) {
		List<Configure> models = new ArrayList<Configure>();
		try {
			models = configureMapper.selectByKey(model);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return models;
	}


	public Pagination<Configure> findPageByKey(Pagination<Configure> page, Configure model) {
		// Runs outside the try, so a count failure is not wrapped in MapperException.
		int rows = configureMapper.countByKey(model);
		Pagination<Configure> result = new Pagination<Configure>(rows);
		// Only the current page is copied from the request; the page size stays as the
		// single-argument Pagination constructor leaves it.
		result.setCurrentPage(page.getCurrentPage());
		try {
			// The page query is given the result object after its current page is set, together
			// with the filter model.
			List<Configure> models = configureMapper.selectPageByKey(result,model);
			result.setContent(models);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}


	/**
	 * Writes the GROUP_TIMES group id and TYPE_GROUP type id into the caller's object, so the
	 * caller's own values for those two fields are replaced and stay changed after return, while
	 * its other fields go to selectByKey unchanged. A null argument throws NullPointerException
	 * before any query.
	 */
	@Override
	public List<Configure> findTimes(Configure configure) {
		// The enum id is narrowed with intValue(), so it must fit in an int to match the stored
		// value.
		configure.setcGroupId(ConfigureEnum.GROUP_TIMES.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Same pattern as findTimes, with the GROUP_MONEY group id.
	 */
	@Override
	public List<Configure> findMoney(Configure configure) {
		configure.setcGroupId(ConfigureEnum.GROUP_MONEY.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Same pattern as findTimes, with the GROUP_LOST group id.
	 */
	@Override
	public List<Configure> findLost(Configure configure) {
		configure.setcGroupId(ConfigureEnum.GROUP_LOST.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Same pattern as findTimes, with the GROUP_BACK group id.
	 */
	@Override
	public List<Configure> findBack(Configure configure) {
		configure.setcGroupId(ConfigureEnum.GROUP_BACK.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Same pattern as findTimes, with the GROUP_LOYALTY group id.
	 */
	@Override
	public List<Configure> findLoyalty(Configure configure) {
		configure.setcGroupId(ConfigureEnum.GROUP_LOYALTY.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Same pattern as findTimes, with the GROUP_CYCLE group id.
	 */
	@Override
	public List<Configure> findCycle(Configure configure) {
		configure.setcGroupId(ConfigureEnum.GROUP_CYCLE.getId().intValue());
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Sets only the type id, to TYPE_TAG; any group id already on the argument is left as given
	 * and sent to the query.
	 */
	@Override
	public List<Configure> findTag(Configure configure) {
		configure.setTypeId(ConfigureEnum.TYPE_TAG.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}


	/**
	 * Sets the same two fields as the other group finders in the opposite order, which has no
	 * effect since both are set before the query.
	 */
	@Override
	public List<Configure> findDiscount(Configure configure) {
		configure.setTypeId(ConfigureEnum.TYPE_GROUP.getId().intValue());
		configure.setcGroupId(ConfigureEnum.GROUP_DISCOUNT.getId().intValue());
		return  configureMapper.selectByKey(configure);
	}

	/**
	 * Builds a fresh probe with TYPE_CONTENT and GROUP_BOOKING_TABLE and takes the first row of
	 * selectByKey. When nothing matches, get(0) throws IndexOutOfBoundsException, which the catch
	 * turns, like any other failure, into a ServiceException with a fixed message, leaving the
	 * cause only in the log.
	 */
	@Override
	public Configure findBookingTable() {
		try {
			Configure model = new Configure();
			model.setTypeId(ConfigureEnum.TYPE_CONTENT.getId().intValue());
			model.setcGroupId(ConfigureEnum.GROUP_BOOKING_TABLE.getId().intValue());
			return  configureMapper.selectByKey(model).get(0);
		} catch (Exception e) {
			logger.error("{}",e);
			throw new ServiceException("获取订座须知错误");
		}
	}

}
