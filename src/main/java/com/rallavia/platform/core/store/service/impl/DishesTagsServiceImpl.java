/*
 * Implements the dish-tag service as thin calls to one tag mapper. It adds paging and a batch save
 * that skips tags already present. Paging counts with the key first and then fetches the current
 * page with the same key.
 */
package com.rallavia.platform.core.store.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.store.mapper.DishesTagsMapper;
import com.rallavia.platform.domain.store.entity.DishesTags;
import com.rallavia.platform.facade.store.DishesTagsService;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 菜品标签服务实现
 */
@HessianService("dishesTags")
@Service("dishesTagsService")
public class DishesTagsServiceImpl implements DishesTagsService{

	/**
	 * The only data access used by this class.
	 */
	@Autowired
	DishesTagsMapper dishesTagsMapper;

	@Override
	public DishesTags save(DishesTags dishesTags) {
		dishesTagsMapper.insert(dishesTags);
		return dishesTags;
	}

	@Override
	public void delete(Long id) {
		dishesTagsMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		dishesTagsMapper.delete(ids);
	}

	@Override
	public void update(DishesTags dishesTags) {
		dishesTagsMapper.updateByPrimaryKeySelective(dishesTags);
	}

	@Override
	public DishesTags find(Long id) {
		return dishesTagsMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<DishesTags> find(Long[] ids) {
		return dishesTagsMapper.select(ids);
	}

	@Override
	public List<DishesTags> findByKey(DishesTags dishesTags) {
		return dishesTagsMapper.selectByKey(dishesTags);
	}

	@Override
	public Pagination<DishesTags> findPageByKey(Pagination<DishesTags> pagination, DishesTags dishesTags) {
		int rows = dishesTagsMapper.countByKey(dishesTags);
		// Only the total row count is passed in, so the page size is whatever the single-argument
		// Pagination constructor sets. The caller's page size is not carried over; only its
		// current page is.
		Pagination<DishesTags> page = new Pagination<DishesTags>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<DishesTags> bookings = dishesTagsMapper.selectPageByKey(page, dishesTags);
			page.setContent(bookings);
			return page;
		} catch (Exception e) {
			// A failure fetching the page is rethrown as MapperException; the count above is
			// outside the try.
			throw new MapperException(e);
		}
	}

	@Override
	public void save(List<DishesTags> dishesTagss) {
		for(Iterator<DishesTags> iterator=dishesTagss.iterator();iterator.hasNext();) {
			DishesTags dishesTags = iterator.next();
			// Each tag is looked up with itself as the key and inserted only when nothing matches.
			// Example: saving tags A and B when B is already stored inserts only A. Which fields
			// count toward a match is decided by the mapper's key query.
			List<DishesTags> list = dishesTagsMapper.selectByKey(dishesTags);
			if(list.size() == 0) {
				dishesTagsMapper.insert(dishesTags);
			}
		}
		
	}

}
