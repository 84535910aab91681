/*
 * Gives MemberLevel records create, read, update and delete operations plus key-based and paged
 * queries, each delegating to MemberLevelMapper and rethrowing exceptions caught around its mapper
 * calls as MapperException. Apart from save, each catch block logs the exception before
 * rethrowing. Paged queries take two steps: a count by key, then a select for the requested page
 * of a Pagination sized by that count.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.MemberLevelMapper;
import com.rallavia.platform.domain.member.entity.MemberLevel;
import com.rallavia.platform.facade.member.MemberLevelService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("memberLevel")
@Service("memberLevelService")
public class MemberLevelServiceImpl implements MemberLevelService {

	@Autowired
	private MemberLevelMapper memberLevelMapper;

	private Logger logger = LoggerFactory.getLogger(MemberLevelServiceImpl.class);

	/**
	 * Hands back the very object it inserted, with no log entry if the insert fails.
	 */
	public MemberLevel save(MemberLevel memberLevel) {
		try {
			memberLevelMapper.insert(memberLevel);
		} catch (Exception e) {
			throw new MapperException(e);
		}
		return memberLevel;
	}

	public void delete(Long id) {
		try {
			memberLevelMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void delete(Long[] ids) {
		try {
			memberLevelMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(MemberLevel memberLevel) {
		try {
			memberLevelMapper.updateByPrimaryKeySelective(memberLevel);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public MemberLevel find(Long id) {
		try {
			return memberLevelMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Fetches the records for the given ids in one mapper call; the returned list is the mapper's
	 * own, not the preallocated one.
	 */
	public List<MemberLevel> find(Long[] ids) {
		List<MemberLevel> memberLevels = new ArrayList<MemberLevel>();
		try {
			memberLevels = memberLevelMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
		return memberLevels;
	}

	public List<MemberLevel> findByKey(MemberLevel memberLevel) {
		List<MemberLevel> memberLevels = new ArrayList<MemberLevel>();
		try {
			memberLevels = memberLevelMapper.selectByKey(memberLevel);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
		return memberLevels;
	}

	/**
	 * Only the current page number survives from the argument: a new Pagination is created from
	 * the count, filled with the selected rows and returned. With 45 matching rows and page 2
	 * requested, the result holds total 45, page 2 and the rows of that page.
	 */
	public Pagination<MemberLevel> findPageByKey(Pagination<MemberLevel> pagination, MemberLevel memberLevel) {
		int rows = memberLevelMapper.countByKey(memberLevel);
		Pagination<MemberLevel> page = new Pagination<MemberLevel>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<MemberLevel> memberLevels = memberLevelMapper.selectPageByKey(pagination, memberLevel);
			pagination.setContent(memberLevels);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

}
