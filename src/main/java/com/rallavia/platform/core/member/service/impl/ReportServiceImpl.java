/*
 * Serves member report totals and per-store statistics to remote callers under the name report.
 * Report CRUD and the lookup by member go directly to ReportMapper. The three paging methods each
 * take a total from a count query, attach the requested page number and page size, then fetch the
 * content, and they log any mapper failure and rethrow it as MapperException. The store statistics
 * methods return Level or Configure lists straight from their own ReportMapper queries.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.MemberMapper;
import com.rallavia.platform.dal.member.mapper.ReportMapper;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportMoney;
import com.rallavia.platform.domain.member.entity.ReportTimes;
import com.rallavia.platform.facade.member.ReportService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("report")
@Service("reportService")
public class ReportServiceImpl implements ReportService {

	@Autowired 
	MemberMapper memberMapper;
	@Autowired ReportMapper reportMapper;
	
	private Logger logger = LoggerFactory.getLogger(InviteItemServiceImpl.class);

	@Override
	public Report save(Report report) {
		this.reportMapper.insert(report);
		return report;
	}

	@Override
	public void delete(Long id) {
		this.reportMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		this.reportMapper.delete(ids);
	}

	@Override
	public void update(Report report) {
		this.reportMapper.updateByPrimaryKeySelective(report);
	}

	@Override
	public Report find(Long id) {
		return this.reportMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<Report> find(Long[] ids) {
		return this.reportMapper.select(ids);
	}

	@Override
	public List<Report> findByKey(Report report) {
		return this.reportMapper.selectByKey(report);
	}

	@Override
	public Pagination<Report> findPageByKey(Pagination<Report> pagination,Report report) {

		int rows = reportMapper.countByKey(report);
		// Here the caller's page size is kept, and the total comes from a count over the same
		// filter as the page query.
		Pagination<Report> page = new Pagination<Report>(rows,pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<Report> reports = this.reportMapper.selectPageByKey(page, report);
			page.setContent(reports);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
	 	}
		return page;
	}

	@Override
	public Pagination<Report> findTotalPageByKey(Pagination<Report> pagination,Report report) {
		// Delegates unchanged to findPageByKey.
		return findPageByKey(pagination, report);
	}


	@Override
	public void countJob() {
		
		
	}

	@Override
	public Report findByMemberId(Long memberId) {
		// The item service's countJob calls the same selectByMemberId and treats a null result as
		// a member with no report yet.
		Report report = reportMapper.selectByMemberId(memberId);
		return report;
	}

	@Override
	public Pagination<ReportMoney> findPageByKey(Pagination<ReportMoney> pagination,ReportMoney report) {
		// The total is the number of members in the report's store, counted through MemberMapper
		// with only storeId set, while the rows come from selectReportMoneyPage; e.g. a store with
		// 40 members gives a total of 40 whatever other filters the money report carries.
		Member member = new Member();
		member.setStoreId(report.getStoreId());
		int rows = memberMapper.countByKey(member);
		Pagination<ReportMoney> page = new Pagination<ReportMoney>(rows,pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<ReportMoney> reports = this.reportMapper.selectReportMoneyPage(page, report);
			page.setContent(reports);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
	 	}
		return page;
	}

	@Override
	public Pagination<ReportTimes> findPageByKey(Pagination<ReportTimes> pagination,ReportTimes report) {
		
		// Same scheme as the money report: the store's member count is the total, and the rows
		// come from selectReportTimesPage.
		Member member = new Member();
		member.setStoreId(report.getStoreId());
		int rows = memberMapper.countByKey(member);
		Pagination<ReportTimes> page = new Pagination<ReportTimes>(rows,pagination.getPageSize());
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<ReportTimes> reports = this.reportMapper.selectReportTimesPage(page, report);
			page.setContent(reports);
		} catch (Exception e) {
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
	 	}
		return page;
	}

	@Override
	public List<Level> findLevelStatByStoreId(Long id) {
		return this.reportMapper.selectLevelStatByStoreId(id);
	}

	@Override
	public List<Configure> findLoyaltyByStoreId(Long id) {
		return this.reportMapper.selectLoyaltyStatByStoreId(id);
	}

	@Override
	public List<Configure> findTimesByStoreId(Long id) {
		return this.reportMapper.selectTimesStatByStoreId(id);
	}

	@Override
	public List<Configure> findMoneyByStoreId(Long id) {
		return this.reportMapper.selectMoneyStatByStoreId(id);
	}

	@Override
	public List<Configure> findBackByStoreId(Long id) {
		return this.reportMapper.selectBackStatByStoreId(id);
	}

	@Override
	public List<Configure> findLostByStoreId(Long id) {
		return this.reportMapper.selectLostStatByStoreId(id);
	}


	@Override
	public List<Configure> findTagByStoreId(Long id) {
		return this.reportMapper.selectTagStatByStoreId(id);
	}
	
}
