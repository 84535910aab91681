/*
 * Passes reads and writes for commodity norms straight to CommodityNormsMapper, exposed as a
 * Hessian service and a Spring bean. No method adds logic or error handling, so mapper exceptions
 * and return counts reach the caller as they are.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.CommodityNormsMapper;
import com.rallavia.platform.domain.store.entity.CommodityNorms;
import com.rallavia.platform.facade.store.CommodityNormsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityNorms")
@Service("commodityNormsService")
public class CommodityNormsServiceImpl implements CommodityNormsService {

	@Autowired
	private CommodityNormsMapper commodityNormsMapper;

	public int deleteByPrimaryKey(Long id) {
		return commodityNormsMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(CommodityNorms record) {
		return commodityNormsMapper.insert(record);
	}

	/**
	 * insertSelective and insert differ only in which mapper statement runs.
	 */
	public int insertSelective(CommodityNorms record) {
		return commodityNormsMapper.insertSelective(record);
	}

	public CommodityNorms selectByPrimaryKey(Long id) {
		return commodityNormsMapper.selectByPrimaryKey(id);
	}

	public List<CommodityNorms> selectByUserId(Long userId) {
		return commodityNormsMapper.selectByUserId(userId);
	}

	public int updateByPrimaryKeySelective(CommodityNorms record) {
		return commodityNormsMapper.updateByPrimaryKeySelective(record);
	}

	public int updateByPrimaryKey(CommodityNorms record) {
		return commodityNormsMapper.updateByPrimaryKey(record);
	}

	@Override
	public CommodityNorms selectByNormsName(String normsName, Long userId) {
		return commodityNormsMapper.selectByNormsName(normsName,userId);
	}
}
