/*
 * Serves LevelConfigure records as the Spring bean "levelConfigureService", tagged
 * @HessianService("levelConfigure"), by forwarding each call to LevelConfigureMapper. save inserts
 * the object exactly as given, with no defaults or timestamps filled in. Mapper failures inside
 * try blocks are rethrown as MapperException and logged everywhere except save. findPageByKey
 * issues two queries, a count and then a page fetch, and returns a newly built Pagination rather
 * than the one passed in.
 */
package com.rallavia.platform.core.user.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.user.mapper.LevelConfigureMapper;
import com.rallavia.platform.domain.user.entity.LevelConfigure;
import com.rallavia.platform.facade.user.LevelConfigureService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("levelConfigure")
@Service("levelConfigureService")
public class LevelConfigureServiceImpl implements LevelConfigureService {

	@Autowired
	private LevelConfigureMapper levelConfigureMapper;
	private Logger logger= LoggerFactory.getLogger(LevelConfigureServiceImpl.class);
	
	@Override
	public LevelConfigure save(LevelConfigure levelConfigure) {
		// No status or time is set here, so the caller must supply every column the insert needs.
		try {
			levelConfigureMapper.insert(levelConfigure);
		} catch (Exception e) {
			// Wrapped without being logged, unlike the other methods.
			throw new MapperException(e);
		}
		return levelConfigure;
	}

	@Override
	public void delete(Long id) {
		try {
			levelConfigureMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void delete(Long[] ids) {
		try {
			levelConfigureMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public void update(LevelConfigure levelConfigure) {
		try {
			levelConfigureMapper.updateByPrimaryKeySelective(levelConfigure);
		} catch (Exception e) {
			logger.error("update..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public  LevelConfigure find(Long id) {
		try {
			return levelConfigureMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LevelConfigure> find(Long[] ids) {
		List<LevelConfigure> levelConfigures=new ArrayList<LevelConfigure>();
		try {
			levelConfigures=levelConfigureMapper.select(ids);
			return levelConfigures;
		} catch (Exception e) {
			logger.error("find..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public List<LevelConfigure> findByKey(LevelConfigure levelConfigure) {
		List<LevelConfigure> levelConfigures=new ArrayList<LevelConfigure>();
		try {
			levelConfigures=levelConfigureMapper.selectByKey(levelConfigure);
			return levelConfigures;
		} catch (Exception e) {
			logger.error("findByKey..{}",e);
			throw new MapperException(e);
		}
	}

	@Override
	public Pagination<LevelConfigure> findPageByKey(
			Pagination<LevelConfigure> pagination, LevelConfigure levelConfigure) {
		// The count sits outside the try, so its failures reach the caller as the mapper's own
		// exception.
		int rows=levelConfigureMapper.countByKey(levelConfigure);
		Pagination<LevelConfigure> page=new Pagination<LevelConfigure>(rows);
		// Copies only the current page number from the caller; the new page is sized from the row
		// count, and it alone receives the content.
		page.setCurrentPage(pagination.getCurrentPage());
		pagination=page;
		try {
			// The rebuilt page is passed to the mapper together with the criteria object.
			List<LevelConfigure>  levelConfigures=levelConfigureMapper.selectPageByKey(pagination, levelConfigure);
			pagination.setContent(levelConfigures);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
		}
		return pagination;
	}
	
}
