/*
 * Implements the store aura-tag service as direct calls to one mapper. It adds a paged query and a
 * batch insert.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.StoreAuraMapper;
import com.rallavia.platform.domain.store.entity.StoreAura;
import com.rallavia.platform.facade.store.StoreAuraService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 门店氛围标签服务实现
 */
@HessianService("storeAura")
@Service("storeAuraService")
public class StoreAuraServiceImpl implements StoreAuraService{

	/**
	 * The only data access used by this class.
	 */
	@Autowired
	StoreAuraMapper storeAuraMapper;

	@Override
	public StoreAura save(StoreAura storeTags) {
		storeAuraMapper.insert(storeTags);
		return storeTags;
	}

	@Override
	public void delete(Long id) {
		storeAuraMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		storeAuraMapper.delete(ids);
	}

	@Override
	public void update(StoreAura storeTags) {
		storeAuraMapper.updateByPrimaryKeySelective(storeTags);
	}

	@Override
	public StoreAura find(Long id) {
		return storeAuraMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<StoreAura> find(Long[] ids) {
		return storeAuraMapper.select(ids);
	}

	@Override
	public List<StoreAura> findByKey(StoreAura storeTags) {
		return storeAuraMapper.selectByKey(storeTags);
	}

	@Override
	public Pagination<StoreAura> findPageByKey(Pagination<StoreAura> pagination, StoreAura storeTags) {
		int rows = storeAuraMapper.countByKey(storeTags);
		// Only the total rows go to the constructor, so the page size comes from the Pagination
		// default and only the caller's current page is copied.
		Pagination<StoreAura> page = new Pagination<StoreAura>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<StoreAura> bookings = storeAuraMapper.selectPageByKey(page, storeTags);
			page.setContent(bookings);
			return page;
		} catch (Exception e) {
			// A failure fetching the page is rethrown as MapperException; the count above is
			// outside the try.
			throw new MapperException(e);
		}
	}

	@Override
	public void save(List<StoreAura> storeAuras) {
		// Inserts every entry in list order with no existence check, unlike the dish-tag batch
		// save; an empty list writes nothing.
		for(StoreAura storeAura:storeAuras) {
			storeAuraMapper.insert(storeAura);
		}
	}

}
