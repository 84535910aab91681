/*
 * Builds one report row per member from member_item rows inside a half-open time window; of the
 * argument, only startTime and endTime are read, and both are echoed back as columns. The inner
 * join means members with no items in the window are absent. For example, items paying 10, 20 and
 * NULL, of types 2, 2 and 1, give money_total 30, times_total 3, dinner_total 2 and table_total 1.
 * COALESCE turns an all-NULL payment sum into 0.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.ReportItem;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface ReportItemMapper extends BaseMapper<ReportItem> {

	/**
	 * 每位会员在 startTime（含）至 endTime（不含）之间的消费明细的合计：金额为实付之和，次数为明细数，
	 * 订餐、订座、排队、扫码各为该类明细数（MemberItemEnum 的 2、1、3、4）
	 */
	@Select("SELECT i.member_id, m.member_user_name AS member_name, m.user_id, m.user_name, m.store_id, m.store_name,"
			+ " COALESCE(SUM(i.payment), 0) AS money_total, COUNT(*) AS times_total,"
			+ " COUNT(CASE WHEN i.item_type_id = 2 THEN 1 END) AS dinner_total,"
			+ " COUNT(CASE WHEN i.item_type_id = 1 THEN 1 END) AS table_total,"
			+ " COUNT(CASE WHEN i.item_type_id = 3 THEN 1 END) AS lineup_total,"
			+ " COUNT(CASE WHEN i.item_type_id = 4 THEN 1 END) AS scanning_total,"
			+ " #{startTime} AS start_time, #{endTime} AS end_time"
			+ " FROM member_item i JOIN `member` m ON m.id = i.member_id"
			+ " WHERE i.create_time >= #{startTime} AND i.create_time < #{endTime}"
			+ " GROUP BY i.member_id, m.member_user_name, m.user_id, m.user_name, m.store_id, m.store_name ORDER BY i.member_id")
	List<ReportItem> selectMemberItemByKey(ReportItem reportItem);
}
