/*
 * Queries the trade table directly and returns plain Trade objects, without the line items, logs
 * or table info that TradeNewMapper attaches. Single-row lookups by code, external trade code or
 * consumer password take the highest id, because the value can repeat. Status and unprinted
 * listings take their SQL from OrderSqlProvider, which refers to the bound names trade, list and
 * page.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.Trade;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;

public interface TradeMapper extends BaseMapper<Trade> {

	/** 订单号每天重新编号，同号时取最新的一笔 */
	@Select("SELECT * FROM trade WHERE code = #{tradeCode} ORDER BY id DESC LIMIT 1")
	Trade selectByTradeCode(String tradeCode);

	/** 按支付宝交易号 */
	@Select("SELECT * FROM trade WHERE out_trade_code = #{outTradeCode} ORDER BY id DESC LIMIT 1")
	Trade selectByOutTradeCode(String outTradeCode);

	/**
	 * A password may recur across orders; the newest match wins, and null comes back when there is
	 * none.
	 */
	@Select("SELECT * FROM trade WHERE consumer_password = #{consumerPassword} ORDER BY id DESC LIMIT 1")
	Trade selectByConsumerPassword(String consumerPassword);

	/**
	 * Rows come back in id order, not in the order of tradeCodes, and a code reused on several
	 * days matches several orders.
	 */
	@Select("<script>SELECT * FROM trade WHERE code IN <foreach collection=\"tradeCodes\" item=\"item\" open=\"(\" "
			+ "separator=\",\" close=\")\">#{item}</foreach> ORDER BY id</script>")
	List<Trade> selectByTradeCodes(@Param("tradeCodes") String[] tradeCodes);

	/**
	 * A null or empty list leaves status unrestricted; a null pagination returns every match.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "selectByStatus")
	List<Trade> selectByStatus(@Param("trade") Trade trade, @Param("list") List<Integer> list,
			@Param("page") Pagination<Trade> pagination);

	/**
	 * Same filter as selectUnPrintPageByKey, so the count agrees with the pages; the trade here is
	 * the sole unnamed parameter.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "countUnPrintPageByKey")
	int countUnPrintPageByKey(Trade trade);

	@SelectProvider(type = OrderSqlProvider.class, method = "selectUnPrintPageByKey")
	List<Trade> selectUnPrintPageByKey(@Param("page") Pagination<Trade> page, @Param("trade") Trade trade);

	/** 用户最近消费过的门店，最近的在前 */
	@Select("SELECT store_id FROM trade WHERE user_id = #{userId} AND store_id IS NOT NULL GROUP BY store_id ORDER BY MAX(id) DESC")
	List<Long> selectRecentlyUsedRecode(Long userId);
}
