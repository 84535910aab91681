/*
 * Adds report queries to the generic Report operations. These are paged queries whose overloads
 * are chosen by a ReportMoney or ReportTimes filter, a total page query, and a lookup by member
 * id. Per-store statistics return Level or Configure lists, and there is a parameterless countJob.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportMoney;
import com.rallavia.platform.domain.member.entity.ReportTimes;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ReportService extends BaseService<Report> {

	/**
	 * The two findPageByKey overloads have the same erased Pagination type, so they are told apart
	 * only by the second parameter, ReportMoney or ReportTimes.
	 */
	Pagination<ReportMoney> findPageByKey(Pagination<ReportMoney> pagination, ReportMoney report);

	Pagination<ReportTimes> findPageByKey(Pagination<ReportTimes> pagination, ReportTimes report);

	Pagination<Report> findTotalPageByKey(Pagination<Report> pagination, Report report);

	void countJob();

	Report findByMemberId(Long memberId);

	List<Level> findLevelStatByStoreId(Long id);

	List<Configure> findLoyaltyByStoreId(Long id);

	List<Configure> findTimesByStoreId(Long id);

	List<Configure> findMoneyByStoreId(Long id);

	List<Configure> findBackByStoreId(Long id);

	List<Configure> findLostByStoreId(Long id);

	List<Configure> findTagByStoreId(Long id);
}
