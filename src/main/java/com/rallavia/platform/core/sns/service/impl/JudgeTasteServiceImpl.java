/*
 * Exposes JudgeTaste records by forwarding each call to the injected mapper, keeping no state of
 * its own. Each mapper call inside a try block is logged and rethrown as MapperException on
 * failure, save included. Paged lookup runs countByKey first, builds a new Pagination from that
 * total and the caller's current page, then fills it with selectPageByKey.
 */
package com.rallavia.platform.core.sns.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.sns.mapper.JudgeTasteMapper;
import com.rallavia.platform.domain.sns.entity.JudgeTaste;
import com.rallavia.platform.facade.sns.JudgeTasteService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the Spring bean judgeTasteService.
 */
@HessianService("judgeTaste")
@Service("judgeTasteService")
public class JudgeTasteServiceImpl implements JudgeTasteService {

	@Autowired
	private JudgeTasteMapper judgeTasteMapper;

	private Logger logger = LoggerFactory.getLogger(JudgeTasteServiceImpl.class);

	/**
	 * Returns the same instance passed in once the insert has not thrown; a failure is logged and
	 * wrapped.
	 */
	public JudgeTaste save(JudgeTaste judgeTaste) {

		try {		
			judgeTasteMapper.insert(judgeTaste);			
		} catch (Exception e) {
			logger.error("save..{}", e);
			throw new MapperException(e);
		}
		return judgeTaste;
	}

	public void delete(Long id) {

		try {
			judgeTasteMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * All ids go to the mapper in a single call, so an empty or partly unknown array is handled by
	 * that statement.
	 */
	public void delete(Long[] ids) {

		try {
			judgeTasteMapper.delete(ids);
		} catch (Exception e) {
			logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(JudgeTaste judgeTaste) {

		try {
			judgeTasteMapper.updateByPrimaryKeySelective(judgeTaste);
		} catch (Exception e) {
			logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * An id with no matching row is not checked here; the mapper's result is returned as is.
	 */
	public JudgeTaste find(Long id) {

		try {
			return judgeTasteMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<JudgeTaste> find(Long[] ids) {
		List<JudgeTaste> judgeTastes = new ArrayList<JudgeTaste>();
		try {
			return judgeTasteMapper.select(ids);
		} catch (Exception e) {
			logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	public List<JudgeTaste> findByKey(JudgeTaste judgeTaste) {
		List<JudgeTaste> judgeTastes = new ArrayList<JudgeTaste>();
		try {
			return judgeTasteMapper.selectByKey(judgeTaste);
		} catch (Exception e) {
			logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * The result is a fresh Pagination, not the argument; only the current page number carries
	 * over from the caller.
	 */
	public Pagination<JudgeTaste> findPageByKey( Pagination<JudgeTaste> pagination, JudgeTaste judgeTaste) {
		// Not covered by the try block, so a count failure reaches the caller unwrapped and
		// without a log entry.
		int rows = judgeTasteMapper.countByKey(judgeTaste);
		Pagination<JudgeTaste> page = new Pagination<JudgeTaste>(rows);
		page.setCurrentPage(pagination.getCurrentPage());

		Pagination<JudgeTaste> result = page;
		try {
			List<JudgeTaste> judgeTastes = judgeTasteMapper.selectPageByKey(result, judgeTaste);			
			result.setContent(judgeTastes);
			return result;
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}
}
