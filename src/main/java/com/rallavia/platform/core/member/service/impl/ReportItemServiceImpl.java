/*
 * Keeps per-member report line items and rolls them up into member report totals for remote
 * callers under the name reportItem. Most methods pass straight to ReportItemMapper, and paging
 * logs mapper failures and rethrows them as MapperException. countJob is the daily aggregation. It
 * selects yesterday's per-member activity, adds each row into that member's running Report or
 * creates one, then stores the row itself as a new day-unit line item. Nothing marks a day as
 * already counted, so each run for the same day adds its figures onto the totals again.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.json.JsonUtil;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.dal.member.mapper.ReportItemMapper;
import com.rallavia.platform.dal.member.mapper.ReportMapper;
import com.rallavia.platform.domain.member.ReportEnum;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportItem;
import com.rallavia.platform.facade.member.ReportItemService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("reportItem")
@Service("reportItemService")
public class ReportItemServiceImpl implements ReportItemService {

	@Autowired ReportItemMapper reportItemMapper;
	@Autowired ReportMapper reportMapper;
	
	private Logger logger = LoggerFactory.getLogger(InviteItemServiceImpl.class);
	@Override
	public ReportItem save(ReportItem reportItem) {
		this.reportItemMapper.insert(reportItem);
		return reportItem;
	}

	@Override
	public void delete(Long id) {
		this.reportItemMapper.deleteByPrimaryKey(id);
	}

	@Override
	public void delete(Long[] ids) {
		this.reportItemMapper.delete(ids);
	}

	@Override
	public void update(ReportItem reportItem) {
		this.reportItemMapper.updateByPrimaryKeySelective(reportItem);
	}

	@Override
	public ReportItem find(Long id) {
		return this.reportItemMapper.selectByPrimaryKey(id);
	}

	@Override
	public List<ReportItem> find(Long[] ids) {
		return this.reportItemMapper.select(ids);
	}

	@Override
	public List<ReportItem> findByKey(ReportItem reportItem) {
		return this.reportItemMapper.selectByKey(reportItem);
	}

	@Override
	public Pagination<ReportItem> findPageByKey(Pagination<ReportItem> pagination,ReportItem reportItem) {
		
		int rows = reportItemMapper.countByKey(reportItem);
		// The page is rebuilt from a fresh count plus the requested page number before the content
		// query runs.
		Pagination<ReportItem> page = new Pagination<ReportItem>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		try {
			List<ReportItem> reports = this.reportItemMapper.selectPageByKey(page, reportItem);
			page.setContent(reports);
		} catch (Exception e) {
			// Any failure of the page query is logged and rethrown as MapperException, so callers
			// see one exception type.
			logger.error("findPageByKey..{}",e);
			throw new MapperException(e);
	 	}
		return page;
		
	}

	@Override
	public Pagination<ReportItem> findTotalPageByKey(Pagination<ReportItem> pagination,ReportItem reportItem) {
		// Returns the same result as findPageByKey; there is no separate totals query.
		return findPageByKey(pagination, reportItem);
	}


	@Override
	public List<ReportItem> findMemberItemByKey(ReportItem reportItem) {
		return this.reportItemMapper.selectMemberItemByKey(reportItem);
	}

	/**
	 * 统计job
	 */
	@Override
	public void countJob() {
		//统计前一天的
		String yesterday = DateUtil.format(DateUtil.getBeforeDate(),"yyyy-MM-dd");
		Date startTime = DateUtil.parseDateNewFormat(new StringBuilder(String.valueOf(yesterday)).append(" ").append("00:00:00").toString());
		Date endTime = DateUtil.addDays(startTime, 1L);
		
		ReportItem reportItem = new ReportItem();
		reportItem.setStartTime(startTime);
		reportItem.setEndTime(endTime);
		
		// Each returned row is one member's activity inside the window; the same objects are
		// reused below as the new line items.
		List<ReportItem> reportItems = this.reportItemMapper.selectMemberItemByKey(reportItem);
		for(ReportItem item : reportItems){
			logger.debug(JsonUtil.beanToJson(item));
			//report
			Report report = reportMapper.selectByMemberId(item.getMemberId());
			logger.debug(JsonUtil.beanToJson(report));
			// An existing report gets each of its six counters increased by yesterday's value,
			// e.g. a money total of 500 plus 120 becomes 620, while the user and store fields are
			// overwritten with this row's values.
			if(report != null){
				report.setUpdateTime(new Date());
				report.setMoneyTotal(report.getMoneyTotal() + item.getMoneyTotal());
				report.setDinnerTotal(report.getDinnerTotal() + item.getDinnerTotal());
				report.setTableTotal(report.getTableTotal() + item.getTableTotal());
				report.setLineupTotal(report.getLineupTotal() + item.getLineupTotal());
				report.setScanningTotal(report.getScanningTotal() + item.getScanningTotal());
				report.setTimesTotal(report.getTimesTotal() + item.getTimesTotal());
				report.setUserId(item.getUserId());
				report.setUserName(item.getUserName());
				report.setStoreId(item.getStoreId());
				report.setStoreName(item.getStoreName());
				reportMapper.updateByPrimaryKeySelective(report);
			}else{
				// A member's first report copies the counters as they are and records the member
				// and business user ids; unlike the update branch, it sets no user or store name.
				Report newReport = new Report();
				newReport.setUpdateTime(new Date());
				newReport.setMoneyTotal(item.getMoneyTotal());
				newReport.setDinnerTotal(item.getDinnerTotal());
				newReport.setTableTotal(item.getTableTotal());
				newReport.setLineupTotal(item.getLineupTotal());
				newReport.setScanningTotal(item.getScanningTotal());
				newReport.setTimesTotal(item.getTimesTotal());
				newReport.setBussinessUserId(item.getBussinessUserId());
				newReport.setMemberId(item.getMemberId());
				newReport.setMemberName(item.getMemberName());
				newReport.setStoreId(item.getStoreId());
				reportMapper.insert(newReport);
			}
			//reportItem
			item.setUpdateTime(startTime);// 统计日期为前一天
			item.setStoreName(item.getStoreName());
			item.setUnitId(ReportEnum.UNIT_DAY.getId());
			item.setUnit(ReportEnum.UNIT_DAY.getName());
			item.setUserId(item.getUserId());
			item.setUserName(item.getUserName());
			// Clearing the id makes insert create a new row instead of reusing any id the select
			// returned.
			item.setId(null);
			reportItemMapper.insert(item);
		}
	}
}
