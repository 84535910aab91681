/*
 * Declares notice counting and paging per user and per B user. It also creates Notice records from
 * four order entity types, BookingDinner, BookingTable, Scanning and Lineup, each through its own
 * save overload.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.BookingDinner;
import com.rallavia.platform.domain.order.entity.BookingTable;
import com.rallavia.platform.domain.order.entity.Lineup;
import com.rallavia.platform.domain.order.entity.Scanning;
import com.rallavia.platform.domain.sns.entity.Notice;
import com.rallavia.platform.facade.BaseService;

public interface NoticeService extends BaseService<Notice> {

	int countByKey(Notice t);

	int countNewByUserId(Long userId);

	int countNewByBUserId(Long userId);

	Pagination<Notice> findPageByUserId(Pagination<Notice> pagination, Long userId);

	Pagination<Notice> findPageByBUserId(Pagination<Notice> pagination, Long userId);

	/**
	 * Overload resolution on the argument's static type picks one of these four saves, so each
	 * order kind has its own entry point.
	 */
	void save(BookingDinner bookingDinner);

	void save(BookingTable bookingTable);

	void save(Scanning scanning);

	void save(Lineup lineup);
}
