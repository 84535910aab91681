/*
 * Implements the booking service by handing each call to BookingMapper and, when the mapper
 * throws, logging the exception and rethrowing it as MapperException. Both delete methods are soft
 * deletes that write the DELETE status name and id onto the row instead of removing it. The paged
 * query counts matching rows first, builds a Pagination from that count and then fetches the
 * current page. The three user-id queries return overdue, valid and used bookings, each chosen by
 * its own mapper query.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.BookingDishesMapper;
import com.rallavia.platform.dal.order.mapper.BookingMapper;
import com.rallavia.platform.domain.order.BookingStatus;
import com.rallavia.platform.domain.order.entity.Booking;
import com.rallavia.platform.facade.order.BookingService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("booking")
@Service("bookingService")
public class BookingManagerImpl implements BookingService {
	
	@Autowired
	private BookingDishesMapper bookingDishesMapper;
	
	@Autowired
	private BookingMapper bookingMapper;
	
	private Logger logger = LoggerFactory.getLogger(BookingManagerImpl.class);
	
	@Override
	public Booking save(Booking booking) {
		try {
			bookingMapper.insert(booking);
		} catch (Exception e) {
			logger.error("save..{}",e);
			throw new MapperException(e);
		}
		return booking;
	}

	/**
	 * 删除
	 */
	@Override
	public void delete(Long id){
		try {
			// A fresh Booking holding only the id and the DELETE status is built, so the selective
			// update changes just the two status columns and leaves the rest of the row as it was.
			Booking booking = new Booking();
			booking.setId(id);
			booking.setStatus(BookingStatus.DELETE.getName());
			booking.setStatusId(BookingStatus.DELETE.getId());
			bookingMapper.updateByPrimaryKeySelective(booking);
		}catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public void delete(Long[] ids) {
		try {
			// Each id gets its own update call, so an empty array makes no calls, and the first
			// failure stops the loop and is rethrown.
			for(int i=0;i<ids.length;i++){
				Booking booking = new Booking();
				booking.setId(ids[i]);
				booking.setStatus(BookingStatus.DELETE.getName());
				booking.setStatusId(BookingStatus.DELETE.getId());
				bookingMapper.updateByPrimaryKeySelective(booking);
			}
		}catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * 更新
	 */
	@Override
	public void update(Booking booking){
		try {
			// Selective update: null fields on the passed booking leave their columns unchanged.
			bookingMapper.updateByPrimaryKeySelective(booking);
		}catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * 查询
	 */
	@Override
	public Booking find(Long id) {
		try {
			return bookingMapper.selectByPrimaryKey(id);
		}catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}
	
	@Override
	public List<Booking> find(Long[] ids) {
		List<Booking> list = new ArrayList<Booking>();
		try {
			list = bookingMapper.select(ids);
		}catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
		return list;
	}

	/**
	 * 条件查询
	 */
	@Override
	public List<Booking> findByKey(Booking booking) {
		List<Booking> list = new ArrayList<Booking>();
		try {
			list = bookingMapper.selectByKey(booking);
		}catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
		
		return list;
	}
	
	@Override
	public Pagination<Booking> findPageByKey(Pagination<Booking> pagination,Booking booking){
		// The count runs outside the try block, so an exception from countByKey reaches the caller
		// without logging or MapperException wrapping. Only the current page number is taken from
		// the caller's pagination, and the returned object is built new from the count.
		int rows = bookingMapper.countByKey(booking);
		Pagination<Booking> result = new Pagination<Booking>(rows);
		result.setCurrentPage(pagination.getCurrentPage());
		try {
			// The mapper receives the new pagination, which now holds both the row count and the
			// current page, and uses it to pick that page's rows.
			List<Booking> list  = bookingMapper.selectPageByKey(result, booking);
			result.setContent(list);
		}catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return result;
	}

	/**
	 * 根据用户id查询过期订单
	 */
	@Override
	public List<Booking> findOverdueByUserId(Long userId) {
		try {
			return bookingMapper.selectOverdueByUserId(userId);
		}catch (Exception e) {
			logger.error("findOverdueByUserId..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * 根据用户id查询有效订单
	 */
	@Override
	public List<Booking> findValidByUserId(Long userId) {
		try {
			return bookingMapper.selectValidByUserId(userId);
		}catch (Exception e) {
			logger.error("findValidByUserId..{}",e);
			throw new MapperException(e);
		}
	}

	/**
	 * 根据用户id查询订单已用
	 */
	@Override
	public List<Booking> findUsedByUserId(Long userId) {
		try {
			return bookingMapper.selectUsedByUserId(userId);
		}catch (Exception e) {
			logger.error("findUsedByUserId..{}",e);
			throw new MapperException(e);
		}
	}

}
