/*
 * Builds the MyBatis dynamic SQL that the order mappers name in their provider annotations. Each
 * method resolves the table through CrudSqlProvider, takes its equality clause for the entity's
 * non-null properties, and lets the private where helper splice one extra condition in before the
 * closing where tag. The prefix given to the clause builder must match the name the mapper binds
 * the entity under, e.g. "trade." for a parameter named trade, or "" for a lone unnamed one.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.order.view.ProductView;

import org.apache.ibatis.builder.annotation.ProviderContext;

/**
 * 订单区的条件查询：条件为实体中不为 null 的属性相等（同 CrudSqlProvider.selectByKey，id 除外），再加各查询自己的条件。
 * 表为映射器的实体所对应的表（trade 或 trade_new）。
 */
public class OrderSqlProvider {

	/** 状态在 list 中（list 为空时不限），参数 trade、list、page（为 null 时不分页） */
	private static final String STATUS_IN = "<if test=\"list != null and list.size() > 0\"> AND status_id IN "
			+ "<foreach collection=\"list\" item=\"item\" open=\"(\" separator=\",\" close=\")\">#{item}</foreach></if>";

	/** 有未打印的打印记录（is_print_id 0，即 TradePrintEnum.IS_PRINT_N） */
	private static final String UN_PRINT = " AND id IN (SELECT trade_id FROM trade_print WHERE is_print_id = 0)";

	/**
	 * The table follows the calling mapper's entity, so TradeMapper and TradeNewMapper share this
	 * SQL; with page null no LIMIT is rendered and every match comes back, newest first.
	 */
	public static String selectByStatus(ProviderContext context) {
		Class<?> entity = CrudSqlProvider.entity(context);
		return "<script>SELECT * FROM " + CrudSqlProvider.table(entity) + where(entity, "trade.", STATUS_IN)
				+ " ORDER BY id DESC<if test=\"page != null\"> LIMIT #{page.startRow}, #{page.pageSize}</if></script>";
	}

	/** 参数为订单本身 */
	public static String countUnPrintPageByKey(ProviderContext context) {
		Class<?> entity = CrudSqlProvider.entity(context);
		// Empty prefix because the order is the single unnamed parameter, so its properties are
		// referenced directly.
		return "<script>SELECT COUNT(*) FROM " + CrudSqlProvider.table(entity) + where(entity, "", UN_PRINT) + "</script>";
	}

	/** 参数 page、trade */
	public static String selectUnPrintPageByKey(ProviderContext context) {
		Class<?> entity = CrudSqlProvider.entity(context);
		// Unlike selectByStatus, the LIMIT here has no if guard, so a page is always expected.
		return "<script>SELECT * FROM " + CrudSqlProvider.table(entity) + where(entity, "trade.", UN_PRINT)
				+ " ORDER BY id DESC LIMIT #{page.startRow}, #{page.pageSize}</script>";
	}

	/** 订座订单（在 trade_table 中有行）中状态在 statusIds 中的，最新的在前；参数 trade、statusIds */
	public static String selectTradeTableCurr(ProviderContext context) {
		Class<?> entity = CrudSqlProvider.entity(context);
		return "<script>SELECT * FROM " + CrudSqlProvider.table(entity) + where(entity, "trade.",
				" AND id IN (SELECT id FROM trade_table) AND status_id IN <foreach collection=\"statusIds\" item=\"item\" "
						+ "open=\"(\" separator=\",\" close=\")\">#{item}</foreach>")
				+ " ORDER BY id DESC</script>";
	}

	/** 参数为 ProductView */
	public static String countViewByKey() {
		return "<script>SELECT COUNT(*) FROM " + CrudSqlProvider.table(ProductView.class)
				+ CrudSqlProvider.where(ProductView.class, "") + "</script>";
	}

	/** 参数 page、model */
	public static String selectViewPageByKey() {
		return "<script>SELECT * FROM " + CrudSqlProvider.table(ProductView.class)
				+ CrudSqlProvider.where(ProductView.class, "model.")
				+ " ORDER BY id LIMIT #{page.startRow}, #{page.pageSize}</script>";
	}

	/**
	 * String.replace swaps every closing where tag, and with no tag the condition is not added;
	 * each condition starts with AND, which the where tag drops when no property condition
	 * precedes it.
	 */
	private static String where(Class<?> entity, String prefix, String condition) {
		return CrudSqlProvider.where(entity, prefix).replace("</where>", condition + "</where>");
	}
}
