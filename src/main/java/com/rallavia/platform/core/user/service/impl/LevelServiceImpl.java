/*
 * Serves Level records as the Spring bean "levelService", tagged @HessianService("level"), by
 * forwarding calls to LevelMapper. save stamps createtime before inserting, and update(Level)
 * writes through updateByPrimaryKeySelective. Failures inside try blocks are rethrown as
 * MapperException and logged everywhere except save. findPageByKey counts matching rows, builds a
 * new Pagination from that count and the caller's current page, then fills it.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.LevelMapper;
import com.rallavia.platform.domain.member.entity.LevelSetting;
import com.rallavia.platform.domain.user.entity.Level;
import com.rallavia.platform.facade.user.LevelService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("level")
@Service("levelService")
public class LevelServiceImpl implements LevelService {

	@Autowired
	private LevelMapper levelMapper;
	private Logger logger= LoggerFactory.getLogger(LevelServiceImpl.class);
	
	@Override
	public Level save(Level level) {
		// The creation time comes from this server's clock and overwrites any value the caller
		// set.
		level.setCreatetime(new Date());
		try {
			levelMapper.insert(level);
		} catch (Exception e) {
			// Wrapped without logging, unlike the other methods.
			throw new MapperException(e);
		}
		return level;
	}

	@Override
	public void delete(Long id) {
		try {
			levelMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			levelMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(List<LevelSetting> levelsettings) {
	}

	@Override
	public Level find(Long id) {
		try {
			return levelMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Level> find(Long[] ids) {
		List<Level> levels=new ArrayList<Level>();
		try {
			levels=levelMapper.select(ids);
			return levels;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<Level> findByKey(Level level) {
		List<Level> levels=new ArrayList<Level>();
		try {
			levels=levelMapper.selectByKey(level);
			return levels;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<Level> findPageByKey(Pagination<Level> pagination,
			Level level) {
		// The count runs outside the try, so its failure escapes as the mapper's own exception.
		int rows=levelMapper.countByKey(level);
		Pagination<Level> page=new Pagination<Level>(rows);
		// Only the current page is kept from the caller's Pagination; callers must read the result
		// from the returned object.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			List<Level> levels=levelMapper.selectPageByKey(pagination,level);
			pagination.setContent(levels);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}

	@Override
	public void update(Level level) {
		try {
			// The selective update is passed the whole Level object, so which columns change is
			// decided in the mapper.
			levelMapper.updateByPrimaryKeySelective(level);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	
	
}
