/*
 * Gives create, read, update, delete and query access to Versions records by passing each argument
 * to the matching VersionsMapper call. Every method except findByVersionNumber catches mapper
 * exceptions and rethrows them as MapperException; all of these except save log the error first.
 * Paging counts the matching rows, builds a new Pagination from that count and the caller's
 * current page, and then asks the mapper to fill in that page's content.
 */
package com.rallavia.platform.core.configure.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.configure.mapper.VersionsMapper;
import com.rallavia.platform.domain.configure.entity.Versions;
import com.rallavia.platform.facade.configure.VersionsService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("versions")
@Service("versionsService")
public class VersionsServiceImpl implements VersionsService {

	@Autowired
	private VersionsMapper versionsMapper;
	private Logger logger = LoggerFactory.getLogger(VersionsServiceImpl.class);

	/**
	 * Returns the same instance it was given once the insert completes; a mapper failure is
	 * rethrown as MapperException without being logged here.
	 */
	public Versions save(Versions Versions) {
		try {
			versionsMapper.insert(Versions);
		} catch (Exception e) {
			throw new MapperException(e);
		}
		return Versions;
	}

	public void delete(Long id) {
		try {
			versionsMapper.deleteByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Removes every row whose key is in the array with a single mapper call instead of one call
	 * per id.
	 */
	public void delete(Long[] ids) {
		try {
			versionsMapper.delete(ids);
		} catch (Exception e) {
			this.logger.error("delete..{}", e);
			throw new MapperException(e);
		}
	}

	public void update(Versions Versions) {
		try {
			versionsMapper.updateByPrimaryKeySelective(Versions);
		} catch (Exception e) {
			this.logger.error("update..{}", e);
			throw new MapperException(e);
		}
	}

	public Versions find(Long id) {
		try {
			return versionsMapper.selectByPrimaryKey(id);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Loads the records for all the given keys in one mapper call.
	 */
	public List<Versions> find(Long[] ids) {
		List Versionss = new ArrayList();
		try {
			return versionsMapper.select(ids);
		} catch (Exception e) {
			this.logger.error("find..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * The passed Versions serves as the filter object for selectByKey.
	 */
	public List<Versions> findByKey(Versions Versions) {
		List Versionss = new ArrayList();
		try {
			return versionsMapper.selectByKey(Versions);
		} catch (Exception e) {
			this.logger.error("findByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Only the current page number is read from the incoming pagination, and its total and content
	 * are replaced. For example, with 45 matching rows and current page 3, the result is a
	 * Pagination built from 45 whose content is what selectPageByKey returns for page 3.
	 */
	public Pagination<Versions> findPageByKey(Pagination<Versions> pagination,
			Versions Versions) {
		int rows = versionsMapper.countByKey(Versions);

		Pagination page = new Pagination(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		Pagination resultPage = page;
		try {
			// The new page, which carries the row total and the current page, is handed to the
			// mapper so it can limit the select to that page.
			List Versionss = versionsMapper.selectPageByKey(resultPage, Versions);
			resultPage.setContent(Versionss);
			return resultPage;
		} catch (Exception e) {
			this.logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
	}

	/**
	 * Finds a version by type id and version number; mapper exceptions are not wrapped here and
	 * reach the caller as they are.
	 */
	@Override
	public Versions findByVersionNumber(Integer typeId, String versionNumber) {
		return versionsMapper.selectByVersionNumber(typeId, versionNumber);
	}
}
