/*
 * Thin layer over CommodityCategoryMapper for commodity categories, exposed as a Hessian service
 * and a Spring bean. Deletion is the only method that adds a rule: it refuses rows that have no
 * owning user. Every other method delegates directly to the mapper.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.store.mapper.CommodityCategoryMapper;
import com.rallavia.platform.domain.store.entity.CommodityCategory;
import com.rallavia.platform.facade.store.CommodityCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("commodityCategory")
@Service("commodityCategoryService")
public class CommodityCategoryServiceImpl implements CommodityCategoryService {

	@Autowired
	private CommodityCategoryMapper commodityCategoryMapper;

	/**
	 * Looks the row up first. When its userId is null, nothing is deleted and 0 is returned;
	 * otherwise the mapper's delete count is returned.
	 */
	public int deleteByPrimaryKey(Long id) {
		CommodityCategory c = selectByPrimaryKey(id);
		//平台分类不能删
		return c.getUserId() == null ? 0 : commodityCategoryMapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(CommodityCategory record) {
		return commodityCategoryMapper.insert(record);
	}

	public CommodityCategory selectByPrimaryKey(Long id) {
		return commodityCategoryMapper.selectByPrimaryKey(id);
	}

	public List<CommodityCategory> selectByUserId(Long userId) {
		return commodityCategoryMapper.selectByUserId(userId);
	}

	public int updateByPrimaryKeySelective(CommodityCategory record) {
		return commodityCategoryMapper.updateByPrimaryKeySelective(record);
	}

	public int updateByPrimaryKey(CommodityCategory record) {
		return commodityCategoryMapper.updateByPrimaryKey(record);
	}

	/**
	 * Counts the commodities under this category id in one mapper query.
	 */
	public long countCommoditiesByCategoryId(Long id) {
		return commodityCategoryMapper.countCommoditiesByCategoryId(id);
	}

	@Override
	public CommodityCategory selectByCategoryName(String category, Long userId) {
		return commodityCategoryMapper.selectByName(category,userId);
	}

}
