/*
 * Serves LevelInfo records as the Spring bean "levelInfoService", tagged
 * @HessianService("levelInfo"), by passing every operation through to LevelInfoMapper unchanged.
 * save adds no defaults before the insert. Failures inside try blocks are rethrown as
 * MapperException and logged everywhere except save. findPageByKey runs a count first and then a
 * page query, and returns a new Pagination built from that count.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.LevelInfoMapper;
import com.rallavia.platform.domain.user.entity.LevelInfo;
import com.rallavia.platform.facade.user.LevelInfoService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("levelInfo")
@Service("levelInfoService")
public class LevelInfoServiceImpl implements LevelInfoService {

	@Autowired
	private LevelInfoMapper levelInfoMapper;
	private Logger logger= LoggerFactory.getLogger(LevelInfoServiceImpl.class);
	
	@Override
	public LevelInfo save(LevelInfo levelInfo) {
		try {
			// The object is inserted as given, with no status or timestamp filled in.
			levelInfoMapper.insert(levelInfo);
		} catch (Exception e) {
			// The insert failure is wrapped but not logged, unlike the other methods.
			throw new MapperException(e);
		}
		return levelInfo;
	}

	@Override
	public void delete(Long id) {
		try {
			levelInfoMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			levelInfoMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(LevelInfo levelInfo) {
		try {
			levelInfoMapper.updateByPrimaryKeySelective(levelInfo);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public LevelInfo find(Long id) {
		try {
			return levelInfoMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LevelInfo> find(Long[] ids) {
		List<LevelInfo> levelInfos=new ArrayList<LevelInfo>();
		try {
			levelInfos=levelInfoMapper.select(ids);
			return levelInfos;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LevelInfo> findByKey(LevelInfo levelInfo) {
		List<LevelInfo> levelInfos=new ArrayList<LevelInfo>();
		try {
			levelInfos=levelInfoMapper.selectByKey(levelInfo);
			return levelInfos;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<LevelInfo> findPageByKey(
			Pagination<LevelInfo> pagination, LevelInfo levelInfo) {
		// Counted outside the try, so an error here is neither logged nor wrapped in
		// MapperException.
		int rows=levelInfoMapper.countByKey(levelInfo);
		Pagination<LevelInfo> page=new Pagination<LevelInfo>(rows);
		// Only the current page number is taken from the caller; the returned page is a different
		// object, so the caller's instance stays without content.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			List<LevelInfo> levelInfos=levelInfoMapper.selectPageByKey(pagination, levelInfo);
			pagination.setContent(levelInfos);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}

	
	
}
