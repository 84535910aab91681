/*
 * Lists a user's dinner bookings in three groups, treating a null status as not deleted, by
 * comparing meal_time with the database clock and checking the trade linked through trade_code.
 * The groups can overlap: a future booking whose trade is consumed appears in both the valid and
 * used lists, while a past one appears only in the used list. A null meal_time is never overdue or
 * valid.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.order.entity.BookingDinner;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 状态 0 为已删除（BookingStatus.DELETE）；已用指所属订单已消费（trade 的 status_id 102，即 TradeStatus.ORDERED）
 */
public interface BookingDinnerMapper extends BaseMapper<BookingDinner> {

	/** 已过用餐时间而订单未消费的 */
	@Select("SELECT * FROM booking_dinner b WHERE user_id = #{userId} AND (status_id IS NULL OR status_id <> 0) AND meal_time < NOW() "
			+ "AND NOT EXISTS (SELECT 1 FROM trade t WHERE t.code = b.trade_code AND t.status_id = 102) ORDER BY meal_time DESC")
	List<BookingDinner> selectOverdueByUserId(Long userId);

	/** 未到用餐时间的 */
	@Select("SELECT * FROM booking_dinner WHERE user_id = #{userId} AND (status_id IS NULL OR status_id <> 0) AND meal_time >= NOW() "
			+ "ORDER BY meal_time")
	List<BookingDinner> selectValidByUserId(Long userId);

	/** 订单已消费的 */
	@Select("SELECT * FROM booking_dinner b WHERE user_id = #{userId} AND (status_id IS NULL OR status_id <> 0) "
			+ "AND EXISTS (SELECT 1 FROM trade t WHERE t.code = b.trade_code AND t.status_id = 102) ORDER BY meal_time DESC")
	List<BookingDinner> selectUsedByUserId(Long userId);

	/**
	 * Several bookings may share one trade code, so the highest id wins; the result is null when
	 * none match.
	 */
	@Select("SELECT * FROM booking_dinner WHERE trade_code = #{tradeCode} ORDER BY id DESC LIMIT 1")
	BookingDinner selectByTradeCode(String tradeCode);
}
