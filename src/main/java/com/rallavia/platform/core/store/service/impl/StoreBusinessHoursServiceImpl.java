/*
 * Exposes the store business-hours mapper through the service interface, with one method per
 * mapper call. Each method returns the mapper's result unchanged. Besides primary-key reads and
 * writes, it can list the hours for a store by the store's id.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.StoreBusinessHoursMapper;
import com.rallavia.platform.domain.store.entity.StoreBusinessHours;
import com.rallavia.platform.facade.store.StoreBusinessHoursService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("storeBusinessHours")
@Service("storeBusinessHoursService")
public class StoreBusinessHoursServiceImpl  implements StoreBusinessHoursService{
	
	@Autowired
	private StoreBusinessHoursMapper storeBusinessHoursMapper;

	@Override
	public int deleteByPrimaryKey(Long id) {
		return storeBusinessHoursMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(StoreBusinessHours record) {
		return storeBusinessHoursMapper.insert(record);
	}

	@Override
	public int insertSelective(StoreBusinessHours record) {
		// Kept separate from insert; which columns each one writes is decided by the mapper's
		// statements.
		return storeBusinessHoursMapper.insertSelective(record);
	}

	@Override
	public StoreBusinessHours selectByPrimaryKey(Long id) {
		return storeBusinessHoursMapper.selectByPrimaryKey(id);
	}

	@Override
	public int updateByPrimaryKeySelective(StoreBusinessHours record) {
		return storeBusinessHoursMapper.updateByPrimaryKeySelective(record);
	}

	@Override
	public int updateByPrimaryKey(StoreBusinessHours record) {
		// This full update and the selective one above differ only in the mapper statement they
		// call.
		return storeBusinessHoursMapper.updateByPrimaryKey(record);
	}

	@Override
	public List<StoreBusinessHours> selectByStoreId(Long storeId) {
		// Returns the hours rows that the mapper's store query yields for this store id.
		return storeBusinessHoursMapper.selectByStoreId(storeId);
	}

}
