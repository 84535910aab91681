/*
 * Manages business-licence person records through one injected mapper, marked both as a Spring
 * service bean and with HessianService, with insert, delete, lookup and paged search. Both update
 * and saveOrUpdate first locate the target row and copy its id into the argument before a
 * selective update: update matches on the argument as a filter, saveOrUpdate on its company id.
 * Exceptions raised inside each method's try block surface as MapperException.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.BusinessLicencePersonsMapper;
import com.rallavia.platform.domain.user.entity.BusinessLicencePersons;
import com.rallavia.platform.facade.user.BusinessLicencePersonsService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "businessLicencePersons")
@Service(value = "businessLicencePersonsService")
public class BusinessLicencePersonsServiceImpl implements
		BusinessLicencePersonsService {

	@Autowired
	private BusinessLicencePersonsMapper businessLicencePersonsMapper;

	/**
	 * 日志记录器
	 */
	private Logger logger = LoggerFactory.getLogger(BusinessLicencePersonsServiceImpl.class);

	@Override
	public BusinessLicencePersons save(BusinessLicencePersons businessLicensePersons) {
		try {
			// Insert failures are wrapped without being logged, unlike the other mutating methods.
			this.businessLicencePersonsMapper.insert(businessLicensePersons);
			return businessLicensePersons;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			this.businessLicencePersonsMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void delete(Long[] ids) {
		try {
			this.businessLicencePersonsMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void update(BusinessLicencePersons businessLicensePersons) {
		try {
			// The argument itself is the filter passed to selectByKey. Only when exactly one row
			// matches is that row's id copied into the argument and a selective update run; zero
			// or several matches change nothing and raise no error.
			List<BusinessLicencePersons> list = this.businessLicencePersonsMapper.selectByKey(businessLicensePersons);
			if(list.size() == 1) {
				businessLicensePersons.setId(list.get(0).getId());
				this.businessLicencePersonsMapper.updateByPrimaryKeySelective(businessLicensePersons);
			}
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}

	}
	
	

	@Override
	public BusinessLicencePersons saveOrUpdate(BusinessLicencePersons businessLicensePersons) {
		try {
			List<BusinessLicencePersons> list = 
					this.businessLicencePersonsMapper.selectByCompanyId(businessLicensePersons.getCompanyId());
			// Debug output records the company id and match count that decide between update and
			// insert below.
			this.logger.debug("saceOrUpdate..companayId..{}", businessLicensePersons.getCompanyId());
			this.logger.debug("saveOrUpdate..list.size{}", list.size());
			// Exactly one row for the company triggers the id copy and a selective update; any
			// other count, zero or more than one, inserts the argument as a new row.
			if (list.size() == 1) {
				businessLicensePersons.setId(list.get(0).getId());
				this.businessLicencePersonsMapper.updateByPrimaryKeySelective(businessLicensePersons);
			} else {
				this.businessLicencePersonsMapper.insert(businessLicensePersons);
			}

			return businessLicensePersons;
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public BusinessLicencePersons find(Long id) {
		try {
			return this.businessLicencePersonsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<BusinessLicencePersons> find(Long[] ids) {
		List<BusinessLicencePersons> businessLicensePersons = new ArrayList<BusinessLicencePersons>();
		try {
			// The empty list above is either replaced by the mapper result or dropped when the
			// call throws.
			businessLicensePersons = this.businessLicencePersonsMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return businessLicensePersons;
	}

	@Override
	public List<BusinessLicencePersons> findByKey(BusinessLicencePersons businessLicensePersons) {
		List<BusinessLicencePersons> businessLicensePerson = new ArrayList<BusinessLicencePersons>();
		try {
			businessLicensePerson = this.businessLicencePersonsMapper.selectByKey(businessLicensePersons);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return businessLicensePerson;
	}

	@Override
	public Pagination<BusinessLicencePersons> findPageByKey(Pagination<BusinessLicencePersons> pagination,
			BusinessLicencePersons businessLicensePersons) {

		// Counting happens outside the try block, so a count failure reaches the caller unwrapped
		// and unlogged.
		int rows = this.businessLicencePersonsMapper.countByKey(businessLicensePersons);
		Pagination<BusinessLicencePersons> page = new Pagination<BusinessLicencePersons>(rows);
		// Only the current page is carried over from the argument into the new Pagination built
		// from the row count; that new object drives selectPageByKey and is returned.
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<BusinessLicencePersons> pageResult = page;
		try {
			List<BusinessLicencePersons> businessLicensePerson = this.businessLicencePersonsMapper
					.selectPageByKey(pageResult, businessLicensePersons);
			pageResult.setContent(businessLicensePerson);
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pageResult;
	}

	@Override
	public BusinessLicencePersons findByCompanyId(Long companyId) {
		List<BusinessLicencePersons> businessLicensePersons = 
				this.businessLicencePersonsMapper.selectByCompanyId(companyId);
		// Returns null unless exactly one row has the company id; mapper errors here are not
		// wrapped.
		if (businessLicensePersons.size() == 1) {
			return businessLicensePersons.get(0);
		}
		return null;
	}

}
