/*
 * Provides insert, delete, lookup, update and paged search of business-licence enterprise records
 * by passing each call to one injected mapper, and is marked both as a Spring service bean and
 * with HessianService. Mapper failures inside each method's try block are rethrown as
 * MapperException, most after being logged. Records are tied to a company id: saveOrUpdate and
 * findByCompanyId treat a company as having a record only when exactly one row matches it.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.BusinessLicenceEnterpriseMapper;
import com.rallavia.platform.domain.user.entity.BusinessLicenceEnterprise;
import com.rallavia.platform.facade.user.BusinessLicenceEnterpriseService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "businessLicenceEnterprise")
@Service(value = "businessLicenceEnterpriseService")
public class BusinessLicenceEnterpriseServiceImpl implements
		BusinessLicenceEnterpriseService {

	@Autowired
	private BusinessLicenceEnterpriseMapper businessLicenceEnterpriseMapper;

	/**
	 * 日志记录器
	 */
	private Logger logger = LoggerFactory.getLogger(BusinessLicenceEnterpriseServiceImpl.class);

	@Override
	public BusinessLicenceEnterprise save(BusinessLicenceEnterprise businessLicenseEnterprise) {
		try {
			// Returns the same instance that was passed to insert; unlike the other methods, a
			// failure here is wrapped without being logged.
			this.businessLicenceEnterpriseMapper.insert(businessLicenseEnterprise);
			return businessLicenseEnterprise;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			this.businessLicenceEnterpriseMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void delete(Long[] ids) {
		try {
			this.businessLicenceEnterpriseMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void update(BusinessLicenceEnterprise businessLicenseEnterprise) {
		try {
			// Selective update by primary key, so the argument's id must identify the row to
			// change.
			this.businessLicenceEnterpriseMapper.updateByPrimaryKeySelective(businessLicenseEnterprise);
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public BusinessLicenceEnterprise find(Long id) {
		try {
			return this.businessLicenceEnterpriseMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<BusinessLicenceEnterprise> find(Long[] ids) {
		List<BusinessLicenceEnterprise> businessLicenseEnterprises = new ArrayList<BusinessLicenceEnterprise>();
		try {
			// The empty list created above is either replaced by the mapper's result or dropped
			// when the call throws, so callers never receive it.
			businessLicenseEnterprises = this.businessLicenceEnterpriseMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return businessLicenseEnterprises;
	}

	@Override
	public List<BusinessLicenceEnterprise> findByKey(BusinessLicenceEnterprise businessLicenseEnterprise) {
		List<BusinessLicenceEnterprise> businessLicenseEnterprises = new ArrayList<BusinessLicenceEnterprise>();
		try {
			businessLicenseEnterprises = this.businessLicenceEnterpriseMapper.selectByKey(businessLicenseEnterprise);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return businessLicenseEnterprises;
	}

	@Override
	public Pagination<BusinessLicenceEnterprise> findPageByKey(Pagination<BusinessLicenceEnterprise> pagination,
			BusinessLicenceEnterprise businessLicenseEnterprise) {

		// The count runs before the try block, so a failure here reaches the caller as the
		// mapper's own exception, neither logged nor wrapped in MapperException.
		int rows = this.businessLicenceEnterpriseMapper.countByKey(businessLicenseEnterprise);
		// A new Pagination is built from the total row count, and only the current page is copied
		// from the argument; this new object is what selectPageByKey receives and what the method
		// returns.
		Pagination<BusinessLicenceEnterprise> page = new Pagination<BusinessLicenceEnterprise>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination<BusinessLicenceEnterprise> pageResult = page;
		try {
			List<BusinessLicenceEnterprise> businessLicenseEnterprises = this.businessLicenceEnterpriseMapper
					.selectPageByKey(pageResult, businessLicenseEnterprise);
			pageResult.setContent(businessLicenseEnterprises);
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pageResult;
	}

	@Override
	public BusinessLicenceEnterprise saveOrUpdate(BusinessLicenceEnterprise businessLicenseEnterprise) {
		try {
			List<BusinessLicenceEnterprise> list = 
					this.businessLicenceEnterpriseMapper.selectByCompanyId(businessLicenseEnterprise.getCompanyId());
			// Exactly one row for the company means update: its id is copied into the argument and
			// a selective update runs. Zero rows, or two or more, lead to an insert; for example,
			// a company with two existing rows gets a third.
			if (list.size() == 1) {
				businessLicenseEnterprise.setId(list.get(0).getId());
				this.businessLicenceEnterpriseMapper.updateByPrimaryKeySelective(businessLicenseEnterprise);
			} else {
				this.businessLicenceEnterpriseMapper.insert(businessLicenseEnterprise);
			}
			return businessLicenseEnterprise;

		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
		
	}

	@Override
	public BusinessLicenceEnterprise findByCompanyId(Long companyId) {
		List<BusinessLicenceEnterprise> businessLicenseEnterprises = 
				this.businessLicenceEnterpriseMapper.selectByCompanyId(companyId);
		// Any count other than one, including zero, returns null; the lookup sits outside a try
		// block, so mapper errors are not wrapped.
		if(businessLicenseEnterprises.size() == 1) {
			return businessLicenseEnterprises.get(0);
		}
		return null;
	}

}
