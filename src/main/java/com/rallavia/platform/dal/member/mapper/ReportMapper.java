/*
 * Aggregates member activity for reports. The string constants are compile-time fragments spliced
 * into several annotation queries, so editing one changes every query that uses it, and each
 * fragment's leading or trailing space is what joins it correctly. The per-member methods count or
 * sum member_item over rolling windows ending at the database's NOW(). The page methods do the
 * same for every member of a store, and the Stat methods tally the precomputed report rows per
 * classification.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.configure.entity.Configure;
import com.rallavia.platform.domain.member.entity.Level;
import com.rallavia.platform.domain.member.entity.Report;
import com.rallavia.platform.domain.member.entity.ReportMoney;
import com.rallavia.platform.domain.member.entity.ReportTimes;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface ReportMapper extends BaseMapper<Report> {

	/** 会员消费明细（member_item i）在近一周、一月、一季、半年、一年内的次数 */
	String TIMES = "COUNT(CASE WHEN i.create_time >= NOW() - INTERVAL 7 DAY THEN 1 END) AS w_times,"
			+ " COUNT(CASE WHEN i.create_time >= NOW() - INTERVAL 1 MONTH THEN 1 END) AS m_times,"
			+ " COUNT(CASE WHEN i.create_time >= NOW() - INTERVAL 3 MONTH THEN 1 END) AS q_times,"
			+ " COUNT(CASE WHEN i.create_time >= NOW() - INTERVAL 6 MONTH THEN 1 END) AS yh_times,"
			+ " COUNT(CASE WHEN i.create_time >= NOW() - INTERVAL 1 YEAR THEN 1 END) AS y_times";

	/** 同上时段内实付的金额 */
	String MONEY = "COALESCE(SUM(CASE WHEN i.create_time >= NOW() - INTERVAL 7 DAY THEN i.payment END), 0) AS w_money,"
			+ " COALESCE(SUM(CASE WHEN i.create_time >= NOW() - INTERVAL 1 MONTH THEN i.payment END), 0) AS m_money,"
			+ " COALESCE(SUM(CASE WHEN i.create_time >= NOW() - INTERVAL 3 MONTH THEN i.payment END), 0) AS q_money,"
			+ " COALESCE(SUM(CASE WHEN i.create_time >= NOW() - INTERVAL 6 MONTH THEN i.payment END), 0) AS yh_money,"
			+ " COALESCE(SUM(CASE WHEN i.create_time >= NOW() - INTERVAL 1 YEAR THEN i.payment END), 0) AS y_money";

	/** 门店的会员（member m）各一行及其消费明细，按会员分页 */
	String PAGE = " FROM `member` m LEFT JOIN member_item i ON i.member_id = m.id AND i.store_id = m.store_id"
			+ " WHERE m.store_id = #{model.storeId} GROUP BY m.id, m.store_id ORDER BY m.id LIMIT #{page.startRow}, #{page.pageSize}";

	/** 报表中某一分级（id 与名称两列）的会员数，记在 details */
	String STAT = " AS name, COUNT(*) AS details FROM report WHERE store_id = #{id} AND ";

	/** 每位会员一条 */
	@Select("SELECT * FROM report WHERE member_id = #{memberId} ORDER BY id LIMIT 1")
	Report selectByMemberId(Long memberId);

	/**
	 * With no GROUP BY, the aggregate always yields exactly one row, with all counts 0 when the
	 * member has no items. The windows nest, so w_times ≤ m_times ≤ q_times ≤ yh_times ≤ y_times;
	 * an item from 10 days ago counts in every column except w_times.
	 */
	@Select("SELECT #{memberId} AS member_id, #{storeId} AS store_id, " + TIMES
			+ " FROM member_item i WHERE i.member_id = #{memberId} AND i.store_id = #{storeId}")
	ReportTimes selectReportTimes(@Param("memberId") Long memberId, @Param("storeId") Long storeId);

	/**
	 * Always one row as well. SUM over no matching payments gives NULL, which COALESCE turns into
	 * 0, so a member without items gets 0 in every window rather than null.
	 */
	@Select("SELECT #{memberId} AS member_id, #{storeId} AS store_id, " + MONEY
			+ " FROM member_item i WHERE i.member_id = #{memberId} AND i.store_id = #{storeId}")
	ReportMoney selectReportMoney(@Param("memberId") Long memberId, @Param("storeId") Long storeId);

	/**
	 * LEFT JOIN keeps members without items: their single row has NULL item columns, so every
	 * count is 0. The store match sits in the ON clause, so items from other stores are ignored
	 * instead of dropping the member. The LIMIT needs both page.startRow and page.pageSize; for
	 * example, startRow 20 with pageSize 10 returns the 21st to 30th members by id.
	 */
	@Select("SELECT m.id AS member_id, m.store_id, " + TIMES + PAGE)
	List<ReportTimes> selectReportTimesPage(@Param("page") Pagination<ReportTimes> page, @Param("model") ReportTimes model);

	/**
	 * Uses the same member set and paging as the times page; each money column is 0 for a member
	 * without items in that window.
	 */
	@Select("SELECT m.id AS member_id, m.store_id, " + MONEY + PAGE)
	List<ReportMoney> selectReportMoneyPage(@Param("page") Pagination<ReportMoney> page, @Param("model") ReportMoney model);

	/** 各等级的会员数 */
	@Select("SELECT level_id AS id, level AS name, COUNT(*) AS num FROM report WHERE store_id = #{id} AND level_id IS NOT NULL"
			+ " GROUP BY level_id, level ORDER BY level_id")
	List<Level> selectLevelStatByStoreId(Long id);

	/**
	 * STAT supplies the name alias and a store filter ending in AND, so the text after it must
	 * start with a condition. Here the query expands to SELECT loyalty_id AS id, loyalty AS name,
	 * COUNT(*) AS details FROM report WHERE store_id = #{id} AND loyalty_id IS NOT NULL and so on.
	 */
	@Select("SELECT loyalty_id AS id, loyalty" + STAT + "loyalty_id IS NOT NULL GROUP BY loyalty_id, loyalty ORDER BY loyalty_id")
	List<Configure> selectLoyaltyStatByStoreId(Long id);

	/**
	 * Report rows with a null times_id are skipped, so members not yet placed in a times band are
	 * not counted.
	 */
	@Select("SELECT times_id AS id, times" + STAT + "times_id IS NOT NULL GROUP BY times_id, times ORDER BY times_id")
	List<Configure> selectTimesStatByStoreId(Long id);

	/**
	 * Groups by both money_id and money, so one id carrying two different names would show up as
	 * two rows.
	 */
	@Select("SELECT money_id AS id, money" + STAT + "money_id IS NOT NULL GROUP BY money_id, money ORDER BY money_id")
	List<Configure> selectMoneyStatByStoreId(Long id);

	/**
	 * Counts report rows per back classification of the store; rows with a null back_id are left
	 * out.
	 */
	@Select("SELECT back_id AS id, back" + STAT + "back_id IS NOT NULL GROUP BY back_id, back ORDER BY back_id")
	List<Configure> selectBackStatByStoreId(Long id);

	/**
	 * Counts report rows per lost classification of the store; rows with a null lost_id are left
	 * out.
	 */
	@Select("SELECT lost_id AS id, lost" + STAT + "lost_id IS NOT NULL GROUP BY lost_id, lost ORDER BY lost_id")
	List<Configure> selectLostStatByStoreId(Long id);

	/** 各标签的会员数 */
	@Select("SELECT configure_id AS id, configure_name AS name, COUNT(*) AS details FROM member_tag WHERE store_id = #{id}"
			+ " GROUP BY configure_id, configure_name ORDER BY configure_id")
	List<Configure> selectTagStatByStoreId(Long id);
}
