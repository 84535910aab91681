/*
 * Implements the dish-unit service as direct calls to one unit mapper. Its paged query counts the
 * matching rows before it fetches the current page.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesUnitMapper;
import com.rallavia.platform.domain.store.entity.DishesUnit;
import com.rallavia.platform.facade.store.DishesUnitService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 菜品单位服务实现
 */
@HessianService("dishesUnit")
@Service("dishesUnitService")
public class DishesUnitServiceImpl implements DishesUnitService{

	@Autowired
	DishesUnitMapper dishesUnitMapper;

	@Override
	public DishesUnit save(DishesUnit dishesUnit) {
		dishesUnitMapper.insert(dishesUnit);
		return dishesUnit;
	}

	@Override
	public void delete(Long id) {
		dishesUnitMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		dishesUnitMapper.delete(ids);
	}

	@Override
	public void update(DishesUnit dishesUnit) {
		dishesUnitMapper.updateByPrimaryKeySelective(dishesUnit);
	}
	
	/**
	 * Performs the same selective update as update. Whatever field change it stands for must
	 * already be set on the entity by the caller.
	 */
	public void updateIsDelete(DishesUnit dishesUnit) {
		dishesUnitMapper.updateByPrimaryKeySelective(dishesUnit);
	}

	@Override
	public DishesUnit find(Long id) {
		return dishesUnitMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<DishesUnit> find(Long[] ids) {
		return dishesUnitMapper.select(ids);
	}

	@Override
	public List<DishesUnit> findByKey(DishesUnit dishesUnit) {
		return dishesUnitMapper.selectByKey(dishesUnit);
	}

	@Override
	public Pagination<DishesUnit> findPageByKey(Pagination<DishesUnit> pagination, DishesUnit dishesUnit) {
		// The page is built from the row count alone, so the caller's page size is not carried
		// over; only its current page is.
		Pagination<DishesUnit> page = new Pagination<DishesUnit>(dishesUnitMapper.countByKey(dishesUnit));
		page.setCurrentPage(pagination.getCurrentPage());
		// There is no try block here, unlike the other paged services in this package, so mapper
		// failures propagate as thrown instead of as MapperException.
		List<DishesUnit> list = dishesUnitMapper.selectPageByKey(page, dishesUnit);
		page.setContent(list);
		return page;
	}

}
