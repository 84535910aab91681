/*
 * Serves Integral records as the Spring bean "integralService", tagged
 * @HessianService("integral"), by passing each operation to IntegralMapper. save zeroes the status
 * and integral fields before the insert and sets no creation time. Failures inside try blocks
 * become MapperException and are logged everywhere except save. findPageByKey counts matching
 * rows, builds a new Pagination from that count and the caller's current page, then loads that
 * page's rows into it.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.IntegralMapper;
import com.rallavia.platform.domain.user.entity.Integral;
import com.rallavia.platform.facade.user.IntegralService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("integral")
@Service("integralService")
public class IntegralServiceImpl implements IntegralService {

	@Autowired
	private IntegralMapper integralMapper;
	private Logger logger= LoggerFactory.getLogger(IntegralServiceImpl.class);
	
	@Override
	public Integral save(Integral integral) {
		// Both fields are forced to 0, so values supplied by the caller are discarded on save.
		integral.setStatus(0);
		integral.setIntegral(0);
		try {
			integralMapper.insert(integral);
		} catch (Exception e) {
			// Wrapped without logging, unlike the other methods.
			throw new MapperException(e);
		}
		return integral;
	}

	@Override
	public void delete(Long id) {
		try {
			integralMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			integralMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(Integral integral) {
		try {
			integralMapper.updateByPrimaryKeySelective(integral);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Integral find(Long id) {
		try {
			return integralMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Integral> find(Long[] ids) {
		List<Integral> integrals=new ArrayList<Integral>();
		try {
			integrals=integralMapper.select(ids);
			return integrals;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Integral> findByKey(Integral integral) {
		// The empty list is replaced by whatever selectByKey returns.
		List<Integral> sellerConfigures=new ArrayList<Integral>();
		try {
			sellerConfigures=integralMapper.selectByKey(integral);
			return sellerConfigures;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<Integral> findPageByKey(Pagination<Integral> pagination,
			Integral integral) {
		// The count is outside the try, so its exceptions are neither logged nor wrapped.
		int rows=integralMapper.countByKey(integral);
		Pagination<Integral> page=new Pagination<Integral>(rows);
		// Only the current page is carried over; the method returns a new object and leaves the
		// caller's Pagination without content.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			List<Integral> integrals=integralMapper.selectPageByKey(pagination, integral);
			pagination.setContent(integrals);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}

	
	
}
