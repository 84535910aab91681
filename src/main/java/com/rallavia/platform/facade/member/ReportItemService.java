/*
 * Adds a paged total query, a list query filtered by a ReportItem and a parameterless countJob to
 * the generic ReportItem operations.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.member.entity.ReportItem;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface ReportItemService extends BaseService<ReportItem> {

	Pagination<ReportItem> findTotalPageByKey(Pagination<ReportItem> pagination, ReportItem reportItem);

	List<ReportItem> findMemberItemByKey(ReportItem reportItem);

	void countJob();
}
