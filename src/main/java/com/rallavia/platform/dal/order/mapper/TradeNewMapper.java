/*
 * Reads and writes orders through the trade_new view and attaches related data to each row. The
 * result map named tradeNew is declared once on selectByTradeCode and reused by the other row
 * queries here. It runs nested selects on OrdersMapper, TradeLogMapper and TradeTableMapper, keyed
 * by the row's id or code, and its type discriminator turns type_id 100 rows into TradeTable
 * objects. The status and unprinted queries mirror TradeMapper's and take their SQL from
 * OrderSqlProvider, with the table resolved from TradeNew. Each returned row triggers further
 * selects, so large pages cost correspondingly more statements.
 */
package com.rallavia.platform.dal.order.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeTable;

import java.util.List;

import org.apache.ibatis.annotations.Case;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Many;
import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.TypeDiscriminator;

/**
 * 订单（trade_new 为 trade 表的视图，两者同表）。读出的订单带明细（ordersList）、日志（tradeLogs）和订座的桌台信息
 * （tradeTable）；订座订单（type_id 100，即 TradeEnum.TYPE_BOOKING_TABLE）读作 TradeTable。
 */
public interface TradeNewMapper extends BaseMapper<TradeNew> {

	/** 订座订单（TradeTable）的 id 不随对象生成，插入时由数据库编号并写回 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insertSelective")
	@Options(useGeneratedKeys = true, keyProperty = "id")
	int insertSelective(TradeNew model);

	/** 订单号每天重新编号，同号时取最新的一笔；订座订单连同 trade_table 中它的桌台信息 */
	@Select("SELECT n.*, t.contact, t.contact_moblie, t.sex, t.sex_id, t.table_id, t.table_code, t.table_num, t.table_type, "
			+ "t.lower_consume, t.invite_num, t.invite_time, t.book_end_time FROM trade_new n LEFT JOIN trade_table t ON t.id = n.id "
			+ "WHERE n.code = #{tradeCode} ORDER BY n.id DESC LIMIT 1")
	@Results(id = "tradeNew", value = { @Result(property = "id", column = "id", id = true),
			@Result(property = "code", column = "code"),
			@Result(property = "ordersList", column = "id", many = @Many(select = "com.rallavia.platform.dal.order.mapper.OrdersMapper.selectByTradeId")),
			@Result(property = "tradeLogs", column = "code", many = @Many(select = "com.rallavia.platform.dal.order.mapper.TradeLogMapper.selectByTradeCode")),
			@Result(property = "tradeTable", column = "id", one = @One(select = "com.rallavia.platform.dal.order.mapper.TradeTableMapper.selectByPrimaryKey")) })
	@TypeDiscriminator(column = "type_id", javaType = Long.class, cases = @Case(value = "100", type = TradeTable.class))
	TradeNew selectByTradeCode(String tradeCode);

	/**
	 * Reuses the tradeNew map, so an order read by id also gets ordersList, tradeLogs and
	 * tradeTable, and comes back as a TradeTable when its type_id is 100.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByPrimaryKey")
	@ResultMap("tradeNew")
	TradeNew selectByPrimaryKey(Long id);

	/**
	 * The filter is built by CrudSqlProvider from the model's non-null properties, and every
	 * matching row still runs the nested selects of the tradeNew map.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectByKey")
	@ResultMap("tradeNew")
	List<TradeNew> selectByKey(TradeNew model);

	/**
	 * Page bounds and filter are bound by name as page and model, the names CrudSqlProvider's
	 * paged SQL expects.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByKey")
	@ResultMap("tradeNew")
	List<TradeNew> selectPageByKey(@Param("page") Pagination<TradeNew> page, @Param("model") TradeNew model);

	/**
	 * Reads trade_new columns only, without the trade_table join that selectByTradeCode makes;
	 * booking details arrive through the nested tradeTable select. The newest id wins.
	 */
	@Select("SELECT * FROM trade_new WHERE consumer_password = #{consumerPassword} ORDER BY id DESC LIMIT 1")
	@ResultMap("tradeNew")
	TradeNew selectByConsumerPassword(String consumerPassword);

	/**
	 * Ordered by id rather than by the position of each code in tradeCodes; a code reused on
	 * several days yields several orders.
	 */
	@Select("<script>SELECT * FROM trade_new WHERE code IN <foreach collection=\"tradeCodes\" item=\"item\" open=\"(\" "
			+ "separator=\",\" close=\")\">#{item}</foreach> ORDER BY id</script>")
	@ResultMap("tradeNew")
	List<TradeNew> selectByTradeCodes(@Param("tradeCodes") String[] tradeCodes);

	/**
	 * statusIds is bound under the name list because that is the name the shared status condition
	 * tests and iterates.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "selectByStatus")
	@ResultMap("tradeNew")
	List<TradeNew> selectByStatus(@Param("trade") TradeNew trade, @Param("list") List<Integer> statusIds,
			@Param("page") Pagination<TradeNew> pagination);

	/**
	 * Returns only a number, so no result map is needed; the filter is the same as
	 * selectUnPrintPageByKey's.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "countUnPrintPageByKey")
	int countUnPrintPageByKey(TradeNew trade);

	@SelectProvider(type = OrderSqlProvider.class, method = "selectUnPrintPageByKey")
	@ResultMap("tradeNew")
	List<TradeNew> selectUnPrintPageByKey(@Param("page") Pagination<TradeNew> page, @Param("trade") TradeNew trade);

	/** 用户最近消费过的门店，最近的在前 */
	@Select("SELECT store_id FROM trade_new WHERE user_id = #{userId} AND store_id IS NOT NULL GROUP BY store_id ORDER BY MAX(id) DESC")
	List<Long> selectRecentlyUsedRecode(Long userId);

	/**
	 * Booking orders whose status is in statusIds, newest first; the array is bound under the name
	 * the provider's foreach iterates.
	 */
	@SelectProvider(type = OrderSqlProvider.class, method = "selectTradeTableCurr")
	@ResultMap("tradeNew")
	List<TradeNew> selectTradeTableCurr(@Param("trade") TradeNew trade, @Param("statusIds") int[] statusIds);
}
