/*
 * Serves IntegralItems records as the Spring bean "integralItemsService", tagged
 * @HessianService("integralItems"), by forwarding each call to IntegralItemsMapper. save forces
 * status 0 and stamps the creation time before the insert. Failures inside try blocks are rethrown
 * as MapperException and logged everywhere except save. findPageByKey counts matching rows first,
 * then fetches one page into a newly built Pagination.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.IntegralItemsMapper;
import com.rallavia.platform.domain.user.entity.IntegralItems;
import com.rallavia.platform.facade.user.IntegralItemsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("integralItems")
@Service("integralItemsService")
public class IntegralItemsServiceImpl implements IntegralItemsService {

	@Autowired
	private IntegralItemsMapper integralItemsMapper;
	private Logger logger= LoggerFactory.getLogger(IntegralItemsServiceImpl.class);
	
	@Override
	public IntegralItems save(IntegralItems integralItems) {
		// Status is reset to 0 on every save, whatever the caller passed, and the time comes from
		// this server's clock.
		integralItems.setStatus(0);
		integralItems.setCreateTime(new Date());
		try {
			integralItemsMapper.insert(integralItems);
		} catch (Exception e) {
			// Wrapped but not logged, unlike the other methods.
			throw new MapperException(e);
		}
		// Returns the same instance that was handed in, now holding the status and time set above.
		return integralItems;
	}

	@Override
	public void delete(Long id) {
		try {
			integralItemsMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			integralItemsMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(IntegralItems integralItems) {
		try {
			integralItemsMapper.updateByPrimaryKeySelective(integralItems);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public IntegralItems find(Long id) {
		try {
			return integralItemsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<IntegralItems> find(Long[] ids) {
		List<IntegralItems>integralItemss=new ArrayList<IntegralItems>();
		try {
			integralItemss=integralItemsMapper.select(ids);
			return integralItemss;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<IntegralItems> findByKey(IntegralItems integralItems) {
		List<IntegralItems>integralItemss=new ArrayList<IntegralItems>();
		try {
			integralItemss=integralItemsMapper.selectByKey(integralItems);
			return integralItemss;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<IntegralItems> findPageByKey(
			Pagination<IntegralItems> pagination, IntegralItems integralItems) {
		// The count runs outside the try, so its failure reaches the caller unwrapped and
		// unlogged.
		int rows=integralItemsMapper.countByKey(integralItems);
		Pagination<IntegralItems> page=new Pagination<IntegralItems>(rows);
		// Only the current page number survives from the caller's Pagination. The returned object
		// is a different instance, so the caller's own object keeps no content.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			// The rebuilt page, not the caller's, is what the mapper receives alongside the
			// criteria.
			List<IntegralItems> integralItem=integralItemsMapper.selectPageByKey(pagination, integralItems);
			pagination.setContent(integralItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}
	
}
