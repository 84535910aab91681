package com.rallavia.stubs.api;

import com.google.gson.reflect.TypeToken;
import com.rallavia.appmanagement.domain.wrap.BookingDate;
import com.rallavia.appmanagement.domain.wrap.BookingTableDateWrap;
import com.rallavia.appmanagement.domain.wrap.BookingTableTimeWrap;
import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.BookingTableTime;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.order.wrap.TableNumWrap;
import com.rallavia.platform.domain.order.wrap.TimeStock;
import com.rallavia.platform.domain.store.entity.DinnerTableType;
import com.rallavia.platform.facade.order.BookingTableSettingService;
import com.rallavia.platform.facade.order.TradeNewService;
import com.rallavia.platform.facade.store.DinnerTableService;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's paths for booking a table and for its table trades, answered by the platform's order area (with the store
 * area's tables and their booking times): bookingTableSetting, bookingTableDate, bookingTableTime, saveTableTrade,
 * updateTableTrade, tableTrade, tradeTablePage, tradeTableCurr, tradeTablePreOrder, tradeTableApplyCancel and
 * tradeTableRefund. The app sends a booking's TradeTable without its type; these paths give it the table booking's.
 */
public class BookingPaths extends PathGroup {

	static final Type ORDERS = new TypeToken<List<Orders>>() {
	}.getType();

	public BookingPaths(Platform platform) {
		final BookingTableSettingService setting = platform.facade(BookingTableSettingService.class, "bookingTableSetting");
		final DinnerTableService dinnerTable = platform.facade(DinnerTableService.class, "dinnerTable");
		final TradeNewService tradeNew = platform.facade(TradeNewService.class, "tradeNew");

		path("bookingTableSetting", p -> Reply.ok(setting.findByStoreId(p.requiredLong("storeId"))));

		// the days from today to the end of next month (what the app's calendar shows), each bookable when the store
		// has booking times on its weekday
		path("bookingTableDate", p -> {
			Long storeId = p.requiredLong("storeId");
			Calendar day = Calendar.getInstance();
			Calendar end = (Calendar) day.clone();
			end.add(Calendar.MONTH, 2);
			end.set(Calendar.DAY_OF_MONTH, 1);
			BookingTableDateWrap wrap = new BookingTableDateWrap();
			wrap.setDate(day.getTime());
			wrap.setBookingDates(new ArrayList<BookingDate>());
			Map<Integer, Integer> weekdays = new HashMap<Integer, Integer>();
			for (; day.before(end); day.add(Calendar.DAY_OF_MONTH, 1)) {
				Date date = day.getTime();
				BookingDate booking = new BookingDate();
				booking.setDate(new SimpleDateFormat("yyyy-MM-dd").format(date));
				booking.setIsBooking(weekdays.computeIfAbsent(day.get(Calendar.DAY_OF_WEEK),
						weekday -> dinnerTable.findBookTableTimeByStoreId(storeId, date).getBookingTableTimes().isEmpty() ? 0 : 1));
				wrap.getBookingDates().add(booking);
			}
			return Reply.ok(wrap);
		});

		// the store's booking times of the day's weekday by table size (tableNum "2-4") and lowest spend, each with the
		// tables it has (stock); bookingDate is now, from which the app counts the setting's minutes ahead
		path("bookingTableTime", p -> {
			Long storeId = p.requiredLong("storeId");
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(p.required("date"));
			com.rallavia.platform.domain.order.wrap.BookingTableTimeWrap times = dinnerTable.findBookTableTimeByStoreId(storeId, date);
			List<DinnerTableType> types = dinnerTable.findDinnerTableTypeByStoreId(storeId);
			Map<String, TableNumWrap> tables = new LinkedHashMap<String, TableNumWrap>();
			for (BookingTableTime time : times.getBookingTableTimes()) {
				TableNumWrap table = tables.computeIfAbsent(time.getLowerLimit() + "-" + time.getUpperLimit() + "/" + time.getLowerConsume(), key -> {
					TableNumWrap size = new TableNumWrap();
					size.setTableNum(time.getLowerLimit() + "-" + time.getUpperLimit());
					size.setLowerConsume(time.getLowerConsume());
					size.setTimeStocks(new ArrayList<TimeStock>());
					for (DinnerTableType type : types) {
						if (type.getLowerLimit().equals(time.getLowerLimit()) && type.getUpperLimit().equals(time.getUpperLimit())) {
							size.setTableType(type.getName());
						}
					}
					return size;
				});
				TimeStock stock = new TimeStock();
				stock.setTime(time.getBookingTime().substring(0, 5));
				stock.setStock(time.getTableIds().split(",").length);
				table.getTimeStocks().add(stock);
			}
			BookingTableTimeWrap wrap = new BookingTableTimeWrap();
			wrap.setBookingDate(new Date());
			wrap.setBookingTableSetting(times.getBookingTableSetting());
			wrap.setTableNumWraps(new ArrayList<TableNumWrap>(tables.values()));
			return Reply.ok(wrap);
		});

		// the booking with the dishes ordered with it (none: []), unpaid, with its code and consumer password
		path("saveTableTrade", p -> Reply.ok(tradeNew.findByTradeCode(tradeNew.save(tableTrade(p.sent("tradeTableJson",
				TradeTable.class)), p.<List<Orders>>sent("ordersJson", ORDERS)).getCode()), Reply.BOOKING));

		// before paying, the app sends the booking again under its code; the platform keeps a booking as it was saved
		path("updateTableTrade", p -> {
			tradeNew.update(tableTrade(p.sent("tradeTableJson", TradeTable.class)), Collections.<Orders>emptyList());
			return Reply.ok(null);
		});

		path("tableTrade", p -> Reply.ok(tradeNew.findByTradeCode(p.required("tradeCode")), Reply.BOOKING));

		path("tradeTablePage", p -> Reply.ok(tradeNew.findBookingTablePageByUserId(p.<TradeNew>page(),
				p.requiredLong("userId")).getContent(), Reply.BOOKING));

		// the diner's latest booking still unpaid, paid, ordered or applied back; none: no resultObject
		path("tradeTableCurr", p -> Reply.ok(tradeNew.findTradeTableCurr(p.requiredLong("userId")), Reply.BOOKING));

		// a paid booking's dishes are ordered
		path("tradeTablePreOrder", p -> {
			tradeNew.preOrder(p.required("tradeCode"));
			return Reply.ok(null);
		});

		// a paid booking is given back before its meal time, with the diner's reason (the refund's details)
		path("tradeTableApplyCancel", p -> {
			tradeNew.unBookingTrade(p.required("tradeCode"), p.string("details"));
			return Reply.ok(null);
		});

		path("tradeTableRefund", p -> {
			tradeNew.unBookingTrade(p.required("tradeCode"), p.encodedTwice("details"));
			return Reply.ok(null);
		});
	}

	private static TradeTable tableTrade(TradeTable trade) {
		trade.setTypeId(TradeEnum.TYPE_BOOKING_TABLE.getId().longValue());
		trade.setType(TradeEnum.TYPE_BOOKING_TABLE.getName());
		return trade;
	}
}
