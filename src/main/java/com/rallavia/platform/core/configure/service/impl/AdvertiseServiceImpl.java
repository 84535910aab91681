/*
 * Service for advertisement records that passes each call straight to the injected
 * AdvertiseMapper, with no checks or exception handling of its own, so mapper exceptions reach the
 * caller unchanged. Besides create, read, update and delete by one id or an id array, it builds
 * probe Advertise objects from version parameters and runs key-based queries with them. Paged
 * lookups run a count query first and then a page query on a freshly built Pagination.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.AdvertiseMapper;
import com.rallavia.platform.domain.configure.AdvertiseEnum;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.facade.configure.AdvertiseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("advertise")
@Service("advertiseService")
public class AdvertiseServiceImpl implements AdvertiseService {

	/**
	 * Injected by Spring; it is the only state here and every method delegates to it.
	 */
	@Autowired
	AdvertiseMapper advertiseMapper;

	/**
	 * Returns the same instance that was passed in, after the insert.
	 */
	public Advertise save(Advertise model) {
		advertiseMapper.insert(model);
		return model;
	}

	public void delete(Long id) {
		advertiseMapper.deleteByPrimaryKey(id);
	}

	public void delete(Long[] ids) {
		advertiseMapper.delete(ids);
	}

	public void update(Advertise model) {
		advertiseMapper.updateByPrimaryKeySelective(model);
	}

	public Advertise find(Long id) {
		return advertiseMapper.selectByPrimaryKey(id);
	}

	public List<Advertise> find(Long[] ids) {
		return advertiseMapper.select(ids);
	}

	public List<Advertise> findByKey(Advertise advertise) {
		return advertiseMapper.selectByKey(advertise);
	}

	/**
	 * Builds a new Pagination from the matching row count and the request's page size, then copies
	 * the current page in before the page query, because that query is handed this result object
	 * and not the request.
	 */
	public Pagination<Advertise> findPageByKey(Pagination<Advertise> page,
			Advertise advertise) {
		Pagination<Advertise> result = new Pagination<Advertise>(advertiseMapper.countByKey(advertise), page.getPageSize());
		result.setCurrentPage(page.getCurrentPage());
		result.setContent(advertiseMapper.selectPageByKey(result, advertise));
		return result;
	}

	/**
	 * Fixes the advertising id to the ADVERTISING_INDEX entry of AdvertiseEnum, so the caller
	 * picks only product type and version, and returns the single Advertise the mapper yields.
	 */
	public Advertise findIndexByVersion(Integer versionType, String versionNumber) {
		Advertise advertise=new Advertise();
		advertise.setAdvertisingId(AdvertiseEnum.ADVERTISING_INDEX.getId());
		advertise.setProductTypeId(versionType);
		advertise.setProductVersion(versionNumber);
		return advertiseMapper.selectIndexByVersion(advertise);
	}
	
	/**
	 * Runs the same selectIndexByVersion query as findIndexByVersion; only the advertising id
	 * differs, taken from ADVERTISING_GUIDE.
	 */
	public Advertise findGuideByVersion(Integer versionType,
			String versionNumber) {
		Advertise advertise=new Advertise();
		advertise.setAdvertisingId(AdvertiseEnum.ADVERTISING_GUIDE.getId());
		advertise.setProductTypeId(versionType);
		advertise.setProductVersion(versionNumber);
		return advertiseMapper.selectIndexByVersion(advertise);
	}

	/**
	 * Unlike the other findByKey overload, this one builds the probe from loose parameters, so any
	 * of the three passed as null goes to selectByKey as a null field.
	 */
	public List<Advertise> findByKey(Integer versionType,
			String versionNumber, Integer advertisingid) {
		Advertise advertise=new Advertise();
		advertise.setAdvertisingId(advertisingid);
		advertise.setProductTypeId(versionType);		
		advertise.setProductVersion(versionNumber);
		List<Advertise> advertises=advertiseMapper.selectByKey(advertise);
		return advertises;
	}

}
