package com.rallavia.stubs.api;

import com.rallavia.platform.common.result.Code;
import com.rallavia.platform.domain.order.TradeStatus;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.facade.order.TradeNewService;

/**
 * The app's payment paths: payTrade (after Alipay's or Tenpay's client reports a payment), prepayid (Tenpay's prepay
 * order) and Urls.URL_PAY ({@link AppApiServer#PAY}, Alipay's, by the trade's out_trade_no). These are a billing
 * service's: no Alipay or Tenpay answers here, so no payment is taken and no trade is paid. Each answers the trade as
 * the platform has it: 0001 once the platform has had it paid, else 0002 with its state (未付款), which the app takes
 * for a failed payment.
 */
public class PayPaths extends PathGroup {

	public PayPaths(Platform platform) {
		final TradeNewService tradeNew = platform.facade(TradeNewService.class, "tradeNew");

		path("payTrade", p -> paid(tradeNew.findByTradeCode(p.required("tradeCode"))));

		path("prepayid", p -> paid(tradeNew.findByTradeCode(p.required("code"))));

		path(AppApiServer.PAY, p -> paid(tradeNew.findByTradeCode(p.required("out_trade_no"))));
	}

	private static Reply paid(TradeNew trade) {
		if (trade == null) {
			return Reply.fail(Code.PARAM_ERR, null);
		}
		return TradeStatus.PAID.getId().equals(trade.getStatusId()) ? Reply.ok(null) : Reply.fail(Code.ERROR, trade.getStatus());
	}
}
