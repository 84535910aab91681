/*
 * Wraps LevelSettingMapper to create, delete, update and query LevelSetting records, turning
 * exceptions from the mapper calls inside its try blocks into MapperException and logging them in
 * every method except save. The id-array overloads of delete and find pass the whole array to the
 * mapper in one call. Paging is a count-then-select sequence, where the count sets up the
 * Pagination that the select then fills.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.LevelSettingMapper;
import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.facade.member.LevelSettingService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("levelSetting")
@Service("levelSettingService")
public class LevelSettingServiceImpl implements LevelSettingService {

	@Autowired
	private LevelSettingMapper levelSettingMapper;

	private Logger logger = LoggerFactory.getLogger(LevelSettingServiceImpl.class);

	/**
	 * The returned object is the one passed in, not a copy loaded back from storage.
	 */
	public LevelSetting save(LevelSetting levelSetting) {
		try {
			levelSettingMapper.insert(levelSetting);
		} catch (Exception e) {
			throw new MapperException(e);
		}
		return levelSetting;
	}

	public void delete(Long id) {
		try {
			levelSettingMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			levelSettingMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(LevelSetting levelSetting) {
		try {
			levelSettingMapper.updateByPrimaryKeySelective(levelSetting);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public LevelSetting find(Long id) {
		try {
			return levelSettingMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<LevelSetting> find(Long[] ids) {
		List<LevelSetting> levelSettings = new ArrayList<LevelSetting>();
		try {
			levelSettings = levelSettingMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return levelSettings;
	}

	public List<LevelSetting> findByKey(LevelSetting levelSetting) {
		List<LevelSetting> levelSettings = new ArrayList<LevelSetting>();
		try {
			levelSettings = levelSettingMapper.selectByKey(levelSetting);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return levelSettings;
	}

	/**
	 * The returned Pagination is a new object: only the current page number is taken from the
	 * argument, and the total comes from countByKey, which sits outside the try and so is not
	 * wrapped in MapperException.
	 */
	public Pagination<LevelSetting> findPageByKey(Pagination<LevelSetting> pagination, LevelSetting levelSetting) {
		int rows = levelSettingMapper.countByKey(levelSetting);
		Pagination<LevelSetting> page = new Pagination<LevelSetting>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			// Passes the new Pagination rather than the caller's, so the select sees the freshly
			// counted total together with the requested page.
			List<LevelSetting> levelSettings = levelSettingMapper.selectPageByKey(pagination, levelSetting);
			pagination.setContent(levelSettings);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

}
