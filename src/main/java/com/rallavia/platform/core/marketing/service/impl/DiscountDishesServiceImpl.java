/*
 * Exposes discounted-dish records as a Spring bean and a Hessian service, and passes each
 * operation to DiscountDishesMapper. Mapper exceptions are rethrown as MapperException, and every
 * method but save logs the failure first. findPageByKey counts with the same filter before
 * fetching the page, so the total and the content agree.
 */
package com.rallavia.platform.core.marketing.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.marketing.mapper.DiscountDishesMapper;
import com.rallavia.platform.domain.marketing.entity.DiscountDishes;
import com.rallavia.platform.facade.marketing.DiscountDishesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService ("discountDishes")
@Service ("discountDishesService")
public class DiscountDishesServiceImpl implements DiscountDishesService {

	@Autowired
	private DiscountDishesMapper discountDishesMapper;
	
	private Logger logger = LoggerFactory.getLogger(DiscountDishesServiceImpl.class);
	
	// Returns the same instance it was given after the insert; a failure is wrapped without being
	// logged.
	@Override
	public DiscountDishes save(DiscountDishes discount) {
		try {
			discountDishesMapper.insert(discount);
			return discount;
		} catch (Exception e) {
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long id) {
		try{
			discountDishesMapper.deleteByPrimaryKey(id);
		}catch(Exception e){
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}

	}

	// Deletes all rows whose primary keys are in the array in one mapper call.
	@Override
	public void delete(Long[] ids) {
		try{
			discountDishesMapper.delete(ids);
		}catch(Exception e){
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	// Uses the selective primary-key update, so the record must carry its id.
	@Override
	public void update(DiscountDishes discount) {
		try{
			discountDishesMapper.updateByPrimaryKeySelective(discount);
		}catch(Exception e){
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public DiscountDishes find(Long id) {
		try{
			return discountDishesMapper.selectByPrimaryKey(id);
		}catch(Exception e){
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<DiscountDishes> find(Long[] ids) {
		List<DiscountDishes> LimitDiscounts = new ArrayList<DiscountDishes>();
		try{
			return discountDishesMapper.select(ids);
		}catch(Exception e){
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	// On success the local list is replaced by the mapper's result, so the caller gets exactly
	// what the mapper returned.
	@Override
	public List<DiscountDishes> findByKey(DiscountDishes discount) {
		List<DiscountDishes> LimitDiscounts = new ArrayList<DiscountDishes>();
		try{
			LimitDiscounts = discountDishesMapper.selectByKey(discount);
		}catch(Exception e){
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
		return LimitDiscounts;
	}

	// The count runs outside the try, so its failures are neither logged nor wrapped. Only the
	// current page number is copied from the argument into the newly sized page, and that new page
	// object is what gets passed to the mapper.
	@Override
	public Pagination<DiscountDishes> findPageByKey(Pagination<DiscountDishes> pagination,DiscountDishes discount) {
		int rows = discountDishesMapper.countByKey(discount);
		Pagination<DiscountDishes> page = new Pagination<DiscountDishes>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try{
			List<DiscountDishes> LimitDiscounts =discountDishesMapper.selectPageByKey(page,discount);
			page.setContent(LimitDiscounts);
		}catch(Exception e){
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return page;
	}

}
