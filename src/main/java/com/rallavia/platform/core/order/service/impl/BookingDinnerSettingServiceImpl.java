/*
 * Exposes booking-dinner settings as a remote service by passing each call straight to the mapper
 * and returning its result, which is the affected-row count for writes. Nothing is logged or
 * wrapped, so mapper exceptions reach the caller as thrown.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.BookingDinnerSettingMapper;
import com.rallavia.platform.domain.order.entity.BookingDinnerSetting;
import com.rallavia.platform.domain.order.entity.BookingDinnerSettingExample;
import com.rallavia.platform.facade.order.BookingDinnerSettingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("bookingDinnerSetting")
@Service(value = "bookingDinnerSettingService")
public class BookingDinnerSettingServiceImpl implements BookingDinnerSettingService {
	@Autowired
	private BookingDinnerSettingMapper mapper;

	@Override
	public int deleteByPrimaryKey(Long id) {
		return mapper.deleteByPrimaryKey(id);
	}

	@Override
	public int insert(BookingDinnerSetting record) {
		return mapper.insert(record);
	}

	/**
	 * The selective insert skips null fields, so the database defaults apply to them.
	 */
	@Override
	public int insertSelective(BookingDinnerSetting record) {
		return mapper.insertSelective(record);
	}

	@Override
	public List<BookingDinnerSetting> selectByExample(BookingDinnerSettingExample example) {
		return mapper.selectByExample(example);
	}

	@Override
	public BookingDinnerSetting selectByPrimaryKey(Long id) {
		return mapper.selectByPrimaryKey(id);
	}

	/**
	 * Only non-null fields are written.
	 */
	@Override
	public int updateByPrimaryKeySelective(BookingDinnerSetting record) {
		return mapper.updateByPrimaryKeySelective(record);
	}

	/**
	 * Writes every column, including nulls, unlike the selective variant above.
	 */
	@Override
	public int updateByPrimaryKey(BookingDinnerSetting record) {
		return mapper.updateByPrimaryKey(record);
	}

}
