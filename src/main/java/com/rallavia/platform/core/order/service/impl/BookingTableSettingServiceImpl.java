/*
 * Exposes the booking table setting mapper as a service through one-line delegations. Each method
 * returns the mapper's result unchanged, including the int results of the insert, update and
 * delete calls. There is no logging or exception wrapping, so mapper errors reach the caller
 * exactly as thrown.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.BookingTableSettingMapper;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.BookingTableSettingExample;
import com.rallavia.platform.facade.order.BookingTableSettingService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("bookingTableSetting")
@Service("bookingTableSettingService")
public class BookingTableSettingServiceImpl implements BookingTableSettingService {

    @Autowired
    private BookingTableSettingMapper settingMapper;

    @Override
    public int deleteByPrimaryKey(Long id) {
        return settingMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(BookingTableSetting record) {
        return settingMapper.insert(record);
    }

    @Override
    public int insertSelective(BookingTableSetting record) {
        return settingMapper.insertSelective(record);
    }

    @Override
    public List<BookingTableSetting> selectByExample(BookingTableSettingExample example) {
        return settingMapper.selectByExample(example);
    }

    @Override
    public BookingTableSetting selectByPrimaryKey(Long id) {
        return settingMapper.selectByPrimaryKey(id);
    }

    /**
     * Selective variant: null fields on the record leave their columns unchanged, whereas
     * updateByPrimaryKey below writes all fields.
     */
    @Override
    public int updateByPrimaryKeySelective(BookingTableSetting record) {
        return settingMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public int updateByPrimaryKey(BookingTableSetting record) {
        return settingMapper.updateByPrimaryKey(record);
    }

	/**
	 * The lookup is by store id rather than primary key, returning whatever single record the
	 * mapper's selectByStoreId yields.
	 */
	@Override
	public BookingTableSetting findByStoreId(Long id) {
		return settingMapper.selectByStoreId(id);
	}
}
