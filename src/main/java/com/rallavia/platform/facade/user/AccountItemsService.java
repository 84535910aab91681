/*
 * Extends BaseService for AccountItems with methods driven by trade codes. settle, refund and draw
 * each come in two forms, one taking a single String code and one a String[] of codes, and refund
 * also takes a details string. save builds from an AccountItemsWrap, and drawApply takes nothing.
 * Two Pagination searches and two lookups by trade code return AccountItems or AccountTradeItems.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.user.entity.AccountItems;
import com.rallavia.platform.domain.user.entity.AccountTradeItems;
import com.rallavia.platform.domain.user.wrap.AccountItemsWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface AccountItemsService extends BaseService<AccountItems> {

	AccountItems save(AccountItemsWrap accountItemsWrap);

	void settle(String tradeCode);

	Pagination<AccountItems> findDrawPageByKey(Pagination<AccountItems> pagination, AccountItems accountItems);

	void refund(String tradeCode, String details);

	void refund(String[] tradeCodes, String details);

	void settle(String[] tradeCodes);

	Pagination<AccountTradeItems> findTradePageByKey(Pagination<AccountTradeItems> pagination, AccountTradeItems accountItems);

	void drawApply();

	void draw(String[] tradeCodes);

	void draw(String tradeCode);

	List<AccountTradeItems> findByTradeCodes(String[] tradeCodes);

	AccountTradeItems findByTradeCode(String tradeCode);
}
