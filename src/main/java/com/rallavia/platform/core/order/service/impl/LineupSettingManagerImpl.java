/*
 * Exposes lineup-setting records as a Hessian and Spring service by handing each call to
 * LineupSettingMapper. Most methods put the mapper call inside a try block, log any exception and
 * rethrow it wrapped in MapperException. saveOrUpdate and findBySoreId call the mapper directly,
 * so their exceptions reach the caller unchanged.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.order.mapper.LineupSettingMapper;
import com.rallavia.platform.domain.order.entity.LineupSetting;
import com.rallavia.platform.facade.order.LineupSettingService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("lineupSetting")
@Service("lineupSettingService")
public class LineupSettingManagerImpl implements LineupSettingService {

	@Autowired
	private LineupSettingMapper lineupSettingMapper;

	private Logger logger = LoggerFactory.getLogger(LineupSettingManagerImpl.class);

	@Override
	public LineupSetting save(LineupSetting booking) {
		try {
			lineupSettingMapper.insert(booking);
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return booking;
	}

	@Override
	public void delete(Long id) {
		try {
			lineupSettingMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void delete(Long[] ids) {
		try {
			lineupSettingMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}

	}

	@Override
	public void update(LineupSetting booking) {
		try {
			lineupSettingMapper.updateByPrimaryKey(booking);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public LineupSetting find(Long id) {
		try {
			return lineupSettingMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LineupSetting> find(Long[] ids) {
		List<LineupSetting> bookings = new ArrayList<>();
		try {
			bookings = lineupSettingMapper.select(ids);
		}
		catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return bookings;
	}

	@Override
	public List<LineupSetting> findByKey(LineupSetting booking) {
		List<LineupSetting> bookings = new ArrayList<>();
		try {
			bookings = lineupSettingMapper.selectByKey(booking);
		} catch (Exception e) {

			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return bookings;
	}

	@Override
	public Pagination<LineupSetting> findPageByKey(Pagination<LineupSetting> pagination, LineupSetting booking) {
		// The count runs before the try block, so an exception from countByKey reaches the caller
		// without being wrapped in MapperException.
		int rows = lineupSettingMapper.countByKey(booking);
		Pagination<LineupSetting> page = new Pagination<LineupSetting>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<LineupSetting> bookings = lineupSettingMapper.selectPageByKey(pagination, booking);
			pagination.setContent(bookings);
		}
		catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;

	}
	
	@Override
	public LineupSetting saveOrUpdate(LineupSetting lineupSetting) {
		// A null id selects insert and any other id selects the selective update. A new object
		// with no id is inserted, and one loaded through find is updated.
		if(lineupSetting.getId() == null){
			lineupSettingMapper.insert(lineupSetting);
		}else{
			lineupSettingMapper.updateByPrimaryKeySelective(lineupSetting);
		}
		return lineupSetting;
	}

	@Override
	public LineupSetting findBySoreId(Long storeId) {
		return lineupSettingMapper.selectByStoreId(storeId);
	}


}
