/*
 * Declares trade operations over TradeNew records on top of the generic BaseService operations.
 * Callers find trades by code, consumer password, status, store or user, and move them through
 * payment, settlement, confirmation, refund, cancellation and comment. Most page queries take a
 * Pagination and return one. The unfinished and uncommented lookups by user return plain Lists and
 * have int count counterparts. The void no-argument methods ending in Job take no input and return
 * nothing, so whatever they act on must come from stored state rather than from the caller.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.order.annotation.TradeLogParamAnnotation;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.platform.domain.order.view.TradeScanningView;
import com.rallavia.platform.domain.order.view.TradeTableView;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface TradeNewService extends BaseService<TradeNew> {

	/**
	 * Takes a sample TradeNew, a list of Integer status ids and a Pagination, yet returns a plain
	 * List rather than the Pagination.
	 */
	List<TradeNew> findByStatus(TradeNew trade, List<Integer> statusIds, Pagination<TradeNew> pagination);

	/**
	 * Returns a TradeNew, unlike update and updateScanning below, which take the same
	 * trade-plus-Orders pair and return void.
	 */
	TradeNew save(TradeNew trade, List<Orders> orders);

	void update(TradeNew tradeNew, List<Orders> orders);

	void updateScanning(TradeNew tradeNew, List<Orders> orders);

	TradeNew findByTradeCode(String tradeCode);

	Pagination<TradeNew> findPageByStoreId(Pagination<TradeNew> pagination, Long storeId);

	Pagination<TradeNew> findShowPageByStoreId(Pagination<TradeNew> pagination, Long storeId);

	String sendOrderConsumePasswordSMS(String tradeCode);

	List<TradeNew> findUnCommentPageUserId(Long userId);

	Pagination<TradeNew> findCommentedPageByUserId(Pagination<TradeNew> pagination, Long userId);

	List<TradeNew> findUnFinishPageByUserId(Long userId);

	Pagination<TradeNew> findFinishedPageByUserId(Pagination<TradeNew> pagination, Long userId);

	List<TradeNew> findScanningUnFinishPageByUserId(Long userId);

	Pagination<TradeNew> findScanningFinishedPageByUserId(Pagination<TradeNew> pagination, Long userId);

	Pagination<TradeNew> findScanningPageByUserId(Pagination<TradeNew> paginaiton, Long userId);

	List<TradeNew> findLineupUnFinishPageByUserId(Long userId);

	Pagination<TradeNew> findLineupFinishedPageByUserId(Pagination<TradeNew> pagination, Long userId);

	void unBookingTrade(String tradeCode, String details);

	void confirmRefund(String tradeCode);

	void refund(String tradeCode);

	/**
	 * Array overload of refund that takes several trade codes in one call; the single-code form is
	 * just above.
	 */
	void refund(String[] tradeCodes);

	void cancel(String tradeCode);

	int countUnFinishPageByUserId(Long userId);

	int countUnCommentPageUserId(Long userId);

	/**
	 * Takes a user id and a Float amount and returns a TradeNew rather than void.
	 */
	TradeNew inpour(Long userId, Float money);

	TradeNew findByConsumerPassword(String consumerPassword);

	TradeNew orderByConsumerPassword(String consumerPassword);

	TradeNew preOderByConsumerPassword(String consumerPassword);

	TradeNew preOrder(String tradeCode);

	/**
	 * Overload that adds a store id and table name to the consumer password; the one-argument form
	 * above takes the password alone.
	 */
	TradeNew preOderByConsumerPassword(String consumerPassword, Long storeId, String tableName);

	/**
	 * These three checks return the Boolean wrapper, so unboxing a null result into a primitive
	 * boolean would throw NullPointerException.
	 */
	Boolean isExpired(TradeNew tradeNew);

	Boolean isOverConsumeTime(TradeNew tradeNew);

	Boolean isScanningExpired(TradeNew tradeNew);

	void savePay(String tradeCode, Integer payChannel, Float payment);

	void userPay(String tradeCode, Float payment);

	void userPayYanyu(String tradeCode, Float payment);

	void userPayAlipay(String tradeCode, Float payment);

	/**
	 * Settlement takes an optional-looking coupon id and a discount fee alongside the payment,
	 * unlike savePay, which takes a pay channel instead.
	 */
	void settle(String tradeCode, Long couponId, Float discountFee, Float payment);

	Pagination<TradeNew> findBookingTablePageByUserId(Pagination<TradeNew> paginaiton, Long userId);

	Pagination<TradeNew> findBookingDinnerPageByUserId(Pagination<TradeNew> paginaiton, Long userId);

	Pagination<TradeNew> findBookingDinnerPage(Pagination<TradeNew> paginaiton, TradeNew trade);

	Pagination<TradeNew> findScanningPage(Pagination<TradeNew> paginaiton, TradeNew trade);

	Pagination<TradeNew> findBookingTablePage(Pagination<TradeNew> paginaiton, TradeNew trade);

	/**
	 * Only this single-code overload annotates its parameter with TradeLogParamAnnotation; the
	 * String[] overload below leaves its parameter unannotated.
	 */
	TradeNew confirmOrder(@TradeLogParamAnnotation String code);

	void confirmOrder(String[] codes);

	void comment(TradeNew trade);

	/**
	 * First of the no-argument Job methods; stockNumJob and the four refund and cancel jobs near
	 * the end follow the same void, parameterless shape.
	 */
	void cancelUnPayJob();

	void cancelPayedJob();

	Pagination<TradeNew> findPrePageByKey(Pagination<TradeNew> pagination, TradeNew trade);

	Integer countPrePageByStoreId(Long storeId);

	List<TradeNew> findPreByKey(TradeNew trade);

	Pagination<TradeNew> findUnPrintPageByKey(Pagination<TradeNew> pagination, TradeNew trade);

	List<TradeNew> findPaidTrade(Long userId, Long storeId);

	List<TradeNew> findByTradeCodes(String[] tradeCodes);

	List<Long> selectRecentlyUsedRecode(Long userId);

	/**
	 * Returns a page of TradeScanningView rather than TradeNew; the filter is itself a
	 * TradeScanningView example.
	 */
	Pagination<TradeScanningView> findTradeScanningViewByKey(Pagination<TradeScanningView> pagination, TradeScanningView tradeScanningView);

	Pagination<TradeTableView> findTradeTableViewByKey(Pagination<TradeTableView> pagination, TradeTableView tradeTableView);

	TradeTableView findTradeTableViewById(Long id);

	TradeScanningView findTradeScanningViewById(Long id);

	TradeNew findTradeTableCurr(Long userId);

	/**
	 * Returns a StoreWrap rather than a trade, looked up by user id like findTradeTableCurr above.
	 */
	StoreWrap findStoreCurr(Long userId);

	void stockNumJob();

	void buyCoupon(String tradeCode);

	void applyRefundJob();

	void expiredRefundJob();

	void scanningExpiredRefundJob();

	void cancelUnPayTradeJob();

	/**
	 * Looks up a TradeTableView by trade code; findTradeTableViewById above does the same by
	 * numeric id.
	 */
	TradeTableView findTradeTableByTradeCode(String tradeCode);
}
