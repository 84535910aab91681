/*
 * Records member consumption items and reads them back through MemberItemMapper, using
 * MemberMapper to find the member a trade belongs to. Saving a Trade resolves the member by user
 * and store id, writes one MemberItem copied from the trade, and then stamps the member's last
 * consume time. The basic CRUD methods call the mapper directly, so their exceptions propagate as
 * thrown, while the paged and latest-item queries log select failures and wrap them in
 * MapperException. The four latest-item queries differ only in the item type id they force onto
 * the filter.
 */
package com.rallavia.platform.core.member.service.impl;

import com.rallavia.platform.common.exception.MapperException;
import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.dal.member.mapper.MemberItemMapper;
import com.rallavia.platform.dal.member.mapper.MemberMapper;
import com.rallavia.platform.domain.member.MemberItemEnum;
import com.rallavia.platform.domain.member.entity.Member;
import com.rallavia.platform.domain.member.entity.MemberItem;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.facade.member.MemberItemService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@HessianService("memberItem")
@Service("memberItemService")
public class MemberItemServiceImpl implements MemberItemService {

	@Autowired
	private MemberItemMapper memberItemMapper;
	@Autowired
	private MemberMapper memberMapper;

	private Logger logger = LoggerFactory.getLogger(MemberItemServiceImpl.class);

	public MemberItem save(MemberItem memberItem) {
		memberItemMapper.insert(memberItem);
		return memberItem;
	}

	public void delete(Long id) {
		memberItemMapper.deleteByPrimaryKey(id);
	}

	public void delete(Long[] ids) {
		memberItemMapper.delete(ids);
	}

	public void update(MemberItem memberItem) {
		memberItemMapper.updateByPrimaryKeySelective(memberItem);
	}

	public MemberItem find(Long id) {
		return memberItemMapper.selectByPrimaryKey(id);
	}

	public List<MemberItem> find(Long[] ids) {
		return memberItemMapper.select(ids);
	}

	public List<MemberItem> findByKey(MemberItem memberItem) {
		return memberItemMapper.selectByKey(memberItem);
	}

	public Pagination<MemberItem> findPageByKey(Pagination<MemberItem> pagination, MemberItem memberItem) {
		// The count is outside the try, so only a failure in the select becomes MapperException;
		// the caller's pagination supplies just the current page.
		int rows = memberItemMapper.countByKey(memberItem);
		Pagination<MemberItem> page = new Pagination<MemberItem>(rows);
		page.setCurrentPage(pagination.getCurrentPage());
		pagination = page;
		try {
			List<MemberItem> memberItems = memberItemMapper.selectPageByKey(pagination, memberItem);
			pagination.setContent(memberItems);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return pagination;
	}

	@Override
	public void save(Trade trade) {
		MemberItem memberItem = new MemberItem();
		// This timestamp is replaced further down by the trade's own create time.
		memberItem.setCreateTime(new Date());
		Member member = new Member();
		member.setUserId(trade.getUserId());
		member.setStoreId(trade.getStoreId());
		List<Member> members = memberMapper.selectByUserIdAndStoreId(member);
		if(members.size()>0){
			member = members.get(0);
			// Type ids are compared as int values because both sides are boxed objects; a trade
			// type other than the three handled here leaves the item type and type id unset, and a
			// null trade type id throws NullPointerException when unboxed.
			if(trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_DINNER.getId().intValue()){
				memberItem.setItemType(MemberItemEnum.TYPE_BOOKINGDINNER.getName());
				memberItem.setItemTypeId(MemberItemEnum.TYPE_BOOKINGDINNER.getId());
			}else if(trade.getTypeId().intValue() == TradeEnum.TYPE_BOOKING_TABLE.getId().intValue()){
				memberItem.setItemType(MemberItemEnum.TYPE_BOOKINGTABLE.getName());
				memberItem.setItemTypeId(MemberItemEnum.TYPE_BOOKINGTABLE.getId());
			}else if(trade.getTypeId().intValue() == TradeEnum.TYPE_SCANNING.getId().intValue()){
				memberItem.setItemType(MemberItemEnum.TYPE_SCANNING.getName());
				memberItem.setItemTypeId(MemberItemEnum.TYPE_SCANNING.getId());
			}
			memberItem.setPayment(trade.getPayment());
			// The item's total fee takes the trade's price, while payment and discount fee are
			// copied across unchanged.
			memberItem.setTotalFee(trade.getPrice());
			memberItem.setTradeCode(trade.getCode());
			memberItem.setUserId(trade.getUserId());
			memberItem.setUserName(trade.getUserName());
			memberItem.setStoreId(trade.getStoreId());
			memberItem.setStoreName(trade.getStoreName());
			memberItem.setCreateTime(trade.getCreateTime());
			memberItem.setDiscountFee(trade.getDiscountFee());
			memberItem.setMemberId(member.getId());
			
			memberItemMapper.insert(memberItem);
			
			// Follows the insert so the member's last consume time matches the create time of the
			// item just written.
			member.setLastConsumeTime(trade.getCreateTime());
			memberMapper.updateByPrimaryKeySelective(member);
		}
	}

	@Override
	public List<MemberItem> findBookingDinnerLast(
			MemberItem memberItem) {
		// Overwrites the item type on the caller's object, so the argument comes back changed and
		// any type it carried is ignored.
		memberItem.setItemTypeId(MemberItemEnum.TYPE_BOOKINGDINNER.getId());
		// Built with the no-argument constructor and set to page 1 without a row count, so the
		// select returns only the first page of matches, in whatever order the mapper uses.
		Pagination<MemberItem> pagination = new Pagination<MemberItem>();
		pagination.setCurrentPage(1);
		List<MemberItem> memberItems;
		try {
			memberItems = memberItemMapper.selectPageByKey(pagination, memberItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return memberItems;
	}

	@Override
	public List<MemberItem> findBookingTableLast(
			MemberItem memberItem) {
		memberItem.setItemTypeId(MemberItemEnum.TYPE_BOOKINGTABLE.getId());
		Pagination<MemberItem> pagination = new Pagination<MemberItem>();
		pagination.setCurrentPage(1);
		List<MemberItem> memberItems;
		try {
			memberItems = memberItemMapper.selectPageByKey(pagination, memberItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return memberItems;
	}

	@Override
	public List<MemberItem> findScanningLast(
			MemberItem memberItem) {
		memberItem.setItemTypeId(MemberItemEnum.TYPE_SCANNING.getId());
		Pagination<MemberItem> pagination = new Pagination<MemberItem>();
		pagination.setCurrentPage(1);
		List<MemberItem> memberItems;
		try {
			memberItems = memberItemMapper.selectPageByKey(pagination, memberItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return memberItems;
	}

	@Override
	public List<MemberItem> findLineupLast(
			MemberItem memberItem) {
		memberItem.setItemTypeId(MemberItemEnum.TYPE_LINEUP.getId());
		Pagination<MemberItem> pagination = new Pagination<MemberItem>();
		pagination.setCurrentPage(1);
		List<MemberItem> memberItems;
		try {
			memberItems = memberItemMapper.selectPageByKey(pagination, memberItem);
		} catch (Exception e) {
			logger.error("findPageByKey..{}", e);
			throw new MapperException(e);
		}
		return memberItems;
	}

}
