package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rallavia.appmanagement.domain.wrap.BookingDate;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.common.util.DateUtil;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.BookingTableSetting;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeScanning;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.order.wrap.TableNumWrap;
import com.rallavia.platform.domain.store.entity.DinnerTable;
import com.rallavia.platform.domain.store.entity.DinnerTableBusiness;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.domain.store.entity.DinnerTableWeek;
import com.rallavia.platform.facade.order.BookingTableSettingService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.store.DinnerTableBusinessService;
import com.rallavia.platform.facade.store.DinnerTableService;
import com.rallavia.platform.facade.store.DinnerTableTypeService;
import com.rallavia.platform.facade.store.DinnerTableWeekService;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The order area's paths: booking and paying as the booking, order confirmation, order list and home page screens call
 * them; scanning as NetUtil sends it.
 */
public class OrderPathsTest {

	@Test
	public void aDinerBooksATableAtAStoreTimePaysAndGivesItBack() throws Exception {
		Long storeId = App.store().getId();
		Date day = DateUtil.addDays(new Date(), 1);
		String tomorrow = DateUtil.format(day, "yyyy-MM-dd");
		DinnerTableType type = new DinnerTableType();
		type.setStoreId(storeId);
		type.setName("大桌");
		type.setLowerLimit(2);
		type.setUpperLimit(4);
		App.PLATFORM.getBean(DinnerTableTypeService.class).save(type);
		DinnerTable table = new DinnerTable();
		table.setStoreId(storeId);
		table.setName("B8");
		table.setTypeId(type.getId());
		App.PLATFORM.getBean(DinnerTableService.class).save(table);
		DinnerTableWeek week = new DinnerTableWeek();
		week.setWeek(DateUtil.getWeekFromDate(day));
		App.PLATFORM.getBean(DinnerTableWeekService.class).insert(week);
		DinnerTableBusiness time = new DinnerTableBusiness();
		time.setStoreId(storeId);
		time.setTableId(table.getId());
		time.setWeekId(week.getId());
		time.setBookingTime("18:30:00");
		time.setLowerConsume(100f);
		App.PLATFORM.getBean(DinnerTableBusinessService.class).insert(time);
		BookingTableSetting setting = new BookingTableSetting();
		setting.setStoreId(storeId);
		setting.setDetails("请准时到店");
		App.PLATFORM.getBean(BookingTableSettingService.class).insert(setting);

		// BookingTableActivity: tomorrow is bookable, the day after not; tomorrow's times by table size
		BookingTableDateWrap days = App.DATED.fromJson(App.request("GET", "bookingTableDate?storeId=" + storeId)
				.getJSONObject("resultObject").toString(), BookingTableDateWrap.class);
		List<BookingDate> dates = days.getBookingDates();
		assertEquals(tomorrow + " 1 0", dates.get(1).getDate() + " " + dates.get(1).getIsBooking() + " " + dates.get(2).getIsBooking());
		BookingTableTimeWrap times = App.DATED.fromJson(App.request("POST", "bookingTableTime?storeId=" + storeId + "&date=" + tomorrow)
				.getJSONObject("resultObject").toString(), BookingTableTimeWrap.class);
		TableNumWrap size = times.getTableNumWraps().get(0);
		assertEquals("大桌(2-4) 18:30 1", size.getTableType() + "(" + size.getTableNum() + ") " + size.getTimeStocks().get(0).getTime() + " "
				+ size.getTimeStocks().get(0).getStock());
		assertEquals("请准时到店", App.request("GET", "bookingTableSetting?storeId=" + storeId).getJSONObject("resultObject").getString("details"));

		// ConfirmationOrderActivity: booked without dishes, and with two; sent again before paying
		TradeTable booking = new TradeTable();
		booking.setTableNum(size.getTableNum());
		booking.setTableType(size.getTableType());
		booking.setLowerConsume(size.getLowerConsume());
		booking.setMealDate(DateUtil.parseDateNewFormat(tomorrow + " 18:30:00"));
		booking.setUserId(System.nanoTime());
		booking.setSexId(1);
		booking.setStoreId(storeId);
		booking.setPayment(100f);
		TradeNew saved = book(booking, "[]"), dished = book(booking, "[{\"typeId\":500,\"itemTitle\":\"noodles\",\"num\":2,\"price\":12.0,"
				+ "\"payment\":12.0},{\"typeId\":200,\"itemTitle\":\"rice\",\"num\":1,\"price\":2.0,\"payment\":2.0}]");
		assertEquals(TradeStatus.UNPAID.getId() + " 0 2", saved.getStatusId() + " " + saved.getOrdersList().size() + " " + dished.getOrdersList().size());
		booking.setCode(saved.getCode());
		assertTrue(App.ok(App.form("updateTableTrade", Map.of("tradeTableJson", App.TRADE_OUT.toJson(booking)))));

		// OrdersListActivity, OrdersDetailActivity, the home page's current order; each booking with its dishes (none: [])
		TradeNew[] mine = App.TRADE_IN.fromJson(App.request("POST", "tradeTablePage?userId=" + booking.getUserId() + "&page=1&size=10")
				.getJSONArray("resultObject").toString(), TradeNew[].class);
		assertEquals("2-4 0 2", mine[0].getTradeTable().getTableNum() + " " + mine[0].getOrdersList().size() + " " + mine[1].getOrdersList().size());
		TradeNew read = trade("tableTrade?tradeCode=" + saved.getCode());
		assertEquals("B8 0 2", read.getTradeTable().getTableCode() + " " + read.getOrdersList().size() + " "
				+ trade("tableTrade?tradeCode=" + dished.getCode()).getOrdersList().size());
		assertEquals(dished.getCode(), trade("tradeTableCurr?userId=" + booking.getUserId()).getCode());

		// no billing service takes the payment: unpaid; once paid (the billing service's part), given back with the
		// reason, once; another's dishes are ordered
		String payTrade = "payTrade?payment=100.0&tradeCode=" + saved.getCode() + "&payChannel=101";
		for (JSONObject answer : Arrays.asList(App.request("POST", payTrade), App.request("GET", "prepayid?code=" + saved.getCode()),
				App.request("GET", "/alipay?out_trade_no=" + saved.getCode()))) {
			JSONObject code = answer.getJSONObject("resultCode");
			assertEquals("0002" + TradeStatus.UNPAID.getName(), code.getString("code") + code.getString("msg"));
		}
		pay(saved.getCode());
		assertTrue(App.ok(App.request("POST", payTrade)));
		assertTrue(App.ok(App.request("GET", "tradeTableRefund?tradeCode=" + saved.getCode() + "&details="
				+ URLEncoder.encode(URLEncoder.encode("有事", "UTF-8"), "UTF-8"))));
		TradeNew back = trade("tableTrade?tradeCode=" + saved.getCode());
		assertEquals(TradeStatus.APPLY_BACK.getId() + "有事", back.getStatusId() + back.getRefundDetail());
		assertFalse(App.ok(App.request("GET", "tradeTableApplyCancel?tradeCode=" + saved.getCode() + "&details=again")));
		String other = book(booking, "[]").getCode();
		pay(other);
		assertTrue(App.ok(App.request("GET", "tradeTablePreOrder?tradeCode=" + other)));
		assertEquals(TradeStatus.ORDERING.getId(), trade("tableTrade?tradeCode=" + other).getStatusId());
	}

	private static TradeNew book(TradeTable booking, String orders) throws Exception {
		JSONObject saved = App.form("saveTableTrade", Map.of("tradeTableJson", App.TRADE_OUT.toJson(booking), "ordersJson", orders));
		return App.TRADE_IN.fromJson(saved.getJSONObject("resultObject").toString(), TradeNew.class);
	}

	private static TradeNew trade(String pathAndQuery) throws Exception {
		return App.TRADE_IN.fromJson(App.request("POST", pathAndQuery).getJSONObject("resultObject").toString(), TradeNew.class);
	}

	private static void pay(String code) throws Exception {
		App.request("POST", "cache?key=" + code + "&value={\"userId\":1,\"couponId\":\"\",\"discountFee\":0.0}");
		App.PLATFORM.getBean(TradeNewService.class).savePay(code, TradeEnum.PAY_CHANNEL_AYLI.getId(), 100f);
	}

	@Test
	public void aDinerOrdersAtTheTableThenOrdersMore() throws Exception {
		TradeScanning trade = new TradeScanning();
		trade.setStoreId(App.store().getId());
		trade.setUserId(System.nanoTime());
		trade.setMealDate(new Date());
		String orders = "[{\"itemTitle\":\"noodles\",\"num\":2,\"price\":12.0,\"payment\":12.0}]";
		trade.setCode(App.request("POST", "saveTradeScanning?tradeJson=" + App.TRADE_OUT.toJson(trade) + "&ordersJson=" + orders)
				.getJSONObject("resultObject").getString("code"));
		App.request("POST", "updateTradeScanning?tradeJson=" + App.TRADE_OUT.toJson(trade) + "&ordersJson=" + orders.replace(":2", ":1"));
		TradeNew read = trade("tradeScanning?tradeCode=" + trade.getCode());
		assertEquals(TradeStatus.ORDERED.getId() + " 36.0 2", read.getStatusId() + " " + read.getPrice() + " " + read.getOrdersList().size());
		assertEquals(trade.getCode(), App.request("POST", "tableScanningPage?userId=" + trade.getUserId() + "&page=1&size=10")
				.getJSONArray("resultObject").getJSONObject(0).getString("code"));
	}
}
