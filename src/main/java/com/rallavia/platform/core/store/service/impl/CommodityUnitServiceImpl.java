/*
 * Passes each unit operation straight to CommodityUnitMapper with no logic of its own: deletes,
 * inserts, updates, and lookups by id, by user, and by unit text for one user.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.CommodityUnitMapper;
import com.rallavia.platform.domain.store.entity.CommodityUnit;
import com.rallavia.platform.facade.store.CommodityUnitService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService(value = "commodityUnit")
@Service("commodityUnitService")
public class CommodityUnitServiceImpl implements CommodityUnitService {

	@Autowired
	private CommodityUnitMapper mapper;
	
	@Override
	public int deleteByPrimaryKey(Long id) {
		return mapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(CommodityUnit record) {
		return mapper.insert(record);
	}

	@Override
	public CommodityUnit selectByPrimaryKey(Long id) {
		return mapper.selectByPrimaryKey(id);
	}

	@Override
	public List<CommodityUnit> selectByUserId(Long userId) {
		return mapper.selectByUserId(userId);
	}

	@Override
	public int updateByPrimaryKey(CommodityUnit record) {
		return mapper.updateByPrimaryKey(record);
	}

	@Override
	public CommodityUnit selectByUnit(String unit, Long userId) {
		return mapper.selectByUnit(unit, userId);
	}

}
