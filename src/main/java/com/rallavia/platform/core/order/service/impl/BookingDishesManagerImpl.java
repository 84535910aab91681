/*
 * Stores, hard-deletes, updates and queries booking dishes through one mapper. Every method except
 * saveOrUpdate logs a mapper failure and rethrows it as MapperException. Unlike booking dinners,
 * deleted rows are removed rather than re-flagged.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.BookingDishesMapper;
import com.rallavia.platform.domain.order.entity.BookingDishes;
import com.rallavia.platform.facade.order.BookingDishesService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("bookingDishes")
@Service(value = "bookingDishesService")
public class BookingDishesManagerImpl implements BookingDishesService {

	/**
	 * The field has the same name as its type. Java resolves a simple name to the variable first,
	 * so calls such as BookingDishesMapper.insert reach this injected instance.
	 */
	@Autowired
	private BookingDishesMapper BookingDishesMapper;

	private Logger logger = LoggerFactory.getLogger(BookingDishesManagerImpl.class);
	
	public BookingDishes save(BookingDishes BookingDishes) {
		try {
			BookingDishesMapper.insert(BookingDishes);
			return BookingDishes;
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long id) {
		try {
			BookingDishesMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Deletes all ids in one mapper call.
	 */
	public void delete(Long[] ids) {
		try {
			BookingDishesMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(BookingDishes BookingDishes) {
		try {
			BookingDishesMapper.updateByPrimaryKeySelective(BookingDishes);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public BookingDishes find(Long id) {
		try {
			return BookingDishesMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDishes> find(Long[] ids) {
		List<BookingDishes> list = new ArrayList<BookingDishes>();
		try {
			return BookingDishesMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<BookingDishes> findByKey(BookingDishes BookingDishes) {
		List<BookingDishes> list = new ArrayList<BookingDishes>();
		try {
			return BookingDishesMapper.selectByKey(BookingDishes);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Same count-then-page pattern as the dinner bookings: a fresh Pagination sized by the row
	 * count, keeping only the caller's current page.
	 */
	public Pagination<BookingDishes> findPageByKey(Pagination<BookingDishes> pagination, BookingDishes BookingDishes) {
		int rows = BookingDishesMapper.countByKey(BookingDishes);
		Pagination<BookingDishes> page = new Pagination<BookingDishes>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<BookingDishes> list = BookingDishesMapper.selectPageByKey(pagination, BookingDishes);
			pagination.setContent(list);
			return pagination;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * A null id means insert and any other id means a selective update. Mapper exceptions here are
	 * neither logged nor wrapped.
	 */
	@Override
	public BookingDishes saveOrUpdate(BookingDishes BookingDishes) {
		if (BookingDishes.getId() == null) {
			BookingDishesMapper.insert(BookingDishes);
		} else {
			BookingDishesMapper.updateByPrimaryKeySelective(BookingDishes);
		}
		return BookingDishes;
	}

	/**
	 * Inserts the whole list in one mapper call.
	 */
	@Override
	public void batchSave(List<BookingDishes> bookingDishesList) {
		try {
			BookingDishesMapper.insertBatch(bookingDishesList);
		} catch (Exception e) {
			logger.error("batchSave..{}", e);
			throw new MapperException(e);
		}
	}
}
