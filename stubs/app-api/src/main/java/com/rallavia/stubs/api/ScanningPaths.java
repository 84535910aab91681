package com.rallavia.stubs.api;

import com.rallavia.platform.domain.order.TradeEnum;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.entity.TradeScanning;
import com.rallavia.platform.facade.order.TradeNewService;

import java.util.List;

/**
 * The app's paths for ordering by scanning a table's code, answered by the platform's order area: saveTradeScanning,
 * updateTradeScanning, tableScanningPage and tradeScanning. NetUtil puts the trade (tradeJson) and its orders
 * (ordersJson, the platform's Orders) URL-encoded in the query; the trade is given the scanning order's type.
 */
public class ScanningPaths extends PathGroup {

	public ScanningPaths(Platform platform) {
		final TradeNewService tradeNew = platform.facade(TradeNewService.class, "tradeNew");

		// ordered at once, unpaid, closing two hours after its meal time
		path("saveTradeScanning", p -> Reply.ok(tradeNew.save(scanning(p.sent("tradeJson", TradeScanning.class)),
				p.<List<Orders>>sent("ordersJson", BookingPaths.ORDERS)), Reply.TRADE));

		// more dishes to the trade of the code; its meal time is now
		path("updateTradeScanning", p -> {
			tradeNew.update(scanning(p.sent("tradeJson", TradeScanning.class)), p.<List<Orders>>sent("ordersJson", BookingPaths.ORDERS));
			return Reply.ok(null);
		});

		path("tableScanningPage", p -> Reply.ok(tradeNew.findScanningPageByUserId(p.<TradeNew>page(), p.requiredLong("userId")).getContent(),
				Reply.TRADE));

		path("tradeScanning", p -> Reply.ok(tradeNew.findByTradeCode(p.required("tradeCode")), Reply.TRADE));
	}

	private static TradeScanning scanning(TradeScanning trade) {
		trade.setTypeId(TradeEnum.TYPE_SCANNING.getId().longValue());
		trade.setType(TradeEnum.TYPE_SCANNING.getName());
		return trade;
	}
}
