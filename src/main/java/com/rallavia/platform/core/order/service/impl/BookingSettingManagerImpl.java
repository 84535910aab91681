/*
 * Implements the booking setting service over BookingSettingMapper, logging mapper exceptions and
 * rethrowing them as MapperException. Deletion goes through the mapper's delete calls rather than
 * a status update, either one id at a time or as a whole array in a single call. update writes
 * every field of the passed setting, while saveOrUpdate either inserts a new record with a
 * creation time or updates an existing one. Paging counts matching rows first, then fetches the
 * current page into a new Pagination.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.BookingSettingMapper;
import com.rallavia.platform.domain.order.entity.BookingSetting;
import com.rallavia.platform.facade.order.BookingSettingService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("bookingSetting")
@Service("bookingSettingService")
public class BookingSettingManagerImpl implements BookingSettingService {

	@Autowired
	private BookingSettingMapper bookingSettingMapper;

	private Logger logger = LoggerFactory.getLogger(BookingSettingManagerImpl.class);

	@Override
	public BookingSetting save(BookingSetting bookingSetting) {
		try {
			bookingSettingMapper.insert(bookingSetting);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
		return bookingSetting;
	}

	/**
	 * 删除
	 */
	@Override
	public void delete(Long id) {
		try {
			bookingSettingMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {

			// The whole array goes to the mapper in one call, unlike the booking service, which
			// loops over the ids.
			bookingSettingMapper.delete(ids);

		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * 更新
	 */
	@Override
	public void update(BookingSetting bookingSetting) {
		try {
			// Full update by primary key: unlike the selective update used in saveOrUpdate, null
			// fields on the setting are written too.
			bookingSettingMapper.updateByPrimaryKey(bookingSetting);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * 查询
	 */
	@Override
	public BookingSetting find(Long id) {
		try {
			return bookingSettingMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<BookingSetting> find(Long[] ids) {
		List<BookingSetting> list = new ArrayList<BookingSetting>();
		try {
			list = bookingSettingMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return list;
	}

	/**
	 * 条件查询
	 */
	@Override
	public List<BookingSetting> findByKey(BookingSetting bookingSetting) {
		List<BookingSetting> list = new ArrayList<BookingSetting>();
		try {
			list = bookingSettingMapper.selectByKey(bookingSetting);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}

		return list;
	}

	@Override
	public Pagination<BookingSetting> findPageByKey(Pagination<BookingSetting> pagination, BookingSetting bookingSetting) {
		// As in the other paged queries, the count sits outside the try block and escapes
		// unwrapped, and only the current page is copied from the caller.
		int rows = bookingSettingMapper.countByKey(bookingSetting);
		Pagination<BookingSetting> result = new Pagination<BookingSetting>(rows);
		result.setCurrentPage(pagination.getCurrentPage());
		try {
			// This mapper takes the filter first and the pagination second, the reverse of the
			// booking and lineup mappers.
			List<BookingSetting> list = bookingSettingMapper.selectPageByKey(bookingSetting, result);
			result.setContent(list);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return result;
	}

	@Override
	public BookingSetting saveOrUpdate(BookingSetting bookingSetting) {
		// A null id means a new record, created now. Any other id is updated in place with its
		// non-null fields only. Nothing in this method is wrapped in MapperException.
		if(bookingSetting.getId() == null) {
			// The creation time is stamped only on this insert path, so the selective update
			// branch leaves the stored value alone when the field is null.
			bookingSetting.setCreateTime(new Date());
			bookingSettingMapper.insert(bookingSetting);
		}else {
			bookingSettingMapper.updateByPrimaryKeySelective(bookingSetting);
		}
		return bookingSetting;
	}

}
