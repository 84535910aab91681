/*
 * Serves PointItems records as the Spring bean "pointItemsService", tagged
 * @HessianService("pointItems"), by passing each call to PointItemsMapper. save inserts the object
 * unchanged and outside any try, so its errors reach the caller as the mapper's own exceptions.
 * Deletes, update and the lookups log and rethrow failures as MapperException. findPageByKey
 * counts rows before building a new Pagination and loading one page into it.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.PointItemsMapper;
import com.rallavia.platform.domain.user.entity.PointItems;
import com.rallavia.platform.facade.user.PointItemsService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("pointItems")
@Service("pointItemsService")
public class PointItemsServiceImpl implements PointItemsService {
	
	@Autowired
	private PointItemsMapper pointItemsMapper;
	private Logger logger= LoggerFactory.getLogger(PointItemsServiceImpl.class);

	@Override
	public PointItems save(PointItems pointItems) {
		// No defaults are applied and nothing is caught, so an insert failure surfaces unwrapped
		// and unlogged.
		pointItemsMapper.insert(pointItems);
		return pointItems;
	}

	@Override
	public void delete(Long id) {
		try {
			pointItemsMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			pointItemsMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(PointItems point) {
		try {
			pointItemsMapper.updateByPrimaryKeySelective(point);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public PointItems find(Long id) {
		try {
			return pointItemsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<PointItems> find(Long[] ids) {
		try {
			// Returns the mapper's list directly, with no local default.
			return pointItemsMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<PointItems> findByKey(PointItems pointItems) {
		List<PointItems> pointItemss=new ArrayList<PointItems>();
		try {
			pointItemss=pointItemsMapper.selectByKey(pointItems);
			return pointItemss;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<PointItems> findPageByKey(
			Pagination<PointItems> pagination, PointItems pointItems) {
		// The count is outside the try, so its errors are not wrapped or logged.
		int rows=pointItemsMapper.countByKey(pointItems);
		Pagination<PointItems> page=new Pagination<PointItems>(rows);
		// Keeps only the caller's current page number; the returned Pagination is a different
		// object from the one passed in.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			List<PointItems> pointItem=pointItemsMapper.selectPageByKey(pagination, pointItems);
			pagination.setContent(pointItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}

}
