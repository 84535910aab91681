/*
 * Adds to the generic MemberItem operations a save that takes a Trade, and four find...Last
 * lookups that each take a MemberItem filter and return a list.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.MemberItem;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface MemberItemService extends BaseService<MemberItem> {

	void save(Trade trade);

	List<MemberItem> findBookingDinnerLast(MemberItem memberItem);

	List<MemberItem> findBookingTableLast(MemberItem memberItem);

	List<MemberItem> findScanningLast(MemberItem memberItem);

	List<MemberItem> findLineupLast(MemberItem memberItem);
}
