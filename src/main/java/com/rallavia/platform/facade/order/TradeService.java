/*
 * Declares trade operations over the Trade entity on top of BaseService<Trade>. They cover lookups
 * by code, consumer password, store and user, as well as payment and settlement, confirmation,
 * refund, cancellation and comment. Page queries mostly take and return a Pagination. The
 * unfinished and uncommented lookups return Lists and have int count counterparts. The single-code
 * parameters of cancelTrade, both pay overloads and the single-code confirmOrder carry
 * TradeLogParamAnnotation; the array forms do not.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.core.order.annotation.TradeLogParamAnnotation;
import com.rallavia.platform.domain.order.entity.Orders;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.facade.BaseService;

import java.util.List;

public interface TradeService extends BaseService<Trade> {

	/**
	 * The filter list is named only list here and holds Integer values, passed alongside the
	 * sample Trade and the Pagination.
	 */
	List<Trade> findByStatus(Trade trade, List<Integer>list, Pagination<Trade> pagination);

	Trade save(Trade trade, List<Orders> orders);

	Trade findByTradeCode(String tradeCode);

	Pagination<Trade> findPageByStoreId(Pagination<Trade> pagination, Long storeId);

	Pagination<Trade> findShowPageByStoreId(Pagination<Trade> pagination, Long storeId);

	String sendOrderConsumePasswordSMS(String tradeCode);

	List<Trade> findUnCommentPageUserId(Long userId);

	Pagination<Trade> findCommentedPageByUserId(Pagination<Trade> pagination, Long userId);

	List<Trade> findUnFinishPageByUserId(Long userId);

	Pagination<Trade> findFinishedPageByUserId(Pagination<Trade> pagination, Long userId);

	List<Trade> findScanningUnFinishPageByUserId(Long userId);

	Pagination<Trade> findScanningFinishedPageByUserId(Pagination<Trade> pagination, Long userId);

	Pagination<Trade> findScanningPageByUserId(Pagination<Trade> pagination, Long userId);

	List<Trade> findLineupUnFinishPageByUserId(Long userId);

	Pagination<Trade> findLineupFinishedPageByUserId(Pagination<Trade> pagination, Long userId);

	void cancelTrade(@TradeLogParamAnnotation String tradeCode);

	void unBookingTrade(String tradeCode);

	int countUnFinishPageByUserId(Long userId);

	int countUnCommentPageUserId(Long userId);

	Trade inpour(Long userId, Float money);

	Trade findByConsumerPassword(String consumerPassword);

	Trade orderByConsumerPassword(String consumerPassword);

	Trade preOderByConsumerPassword(String consumerPassword);

	Trade preOderByConsumerPassword(String consumerPassword, Long storeId, String tableName);

	/**
	 * Four-argument pay; the five-argument overload further down adds an Integer payResult after
	 * userType.
	 */
	void pay(@TradeLogParamAnnotation String tradeCode, Integer payChannel, Float payment, Integer userType);

	/**
	 * Seven-argument savePay adds user type, coupon id, user id and discount fee to the
	 * three-argument form on the next line.
	 */
	void savePay(String tradeCode, Integer payChannel, Float payment, Integer userType, Long couponId, Long userId, Float discountFee);

	void savePay(String tradeCode, Integer payChannel, Float payment);

	void pay(@TradeLogParamAnnotation String tradeCode, Integer payChannel, Float payment, Integer userType, Integer payResult);

	void userPay(String tradeCode, Float payment);

	void userPayYanyu(String tradeCode, Float payment);

	void userPayAlipay(String tradeCode, Float payment);

	/**
	 * buserPayYanyu and buserPayAlipay take the same trade code and Float payment as the userPay
	 * pair above.
	 */
	void buserPayYanyu(String tradeCode, Float payment);

	void buserPayAlipay(String tradeCode, Float payment);

	void settle(String tradeCode, Long couponId, Float discountFee, Float payment);

	Pagination<Trade> findBookingTablePageByUserId(Pagination<Trade> pagination, Long userId);

	Pagination<Trade> findBookingDinnerPageByUserId(Pagination<Trade> pagination, Long userId);

	Pagination<Trade> findBookingDinnerPage(Pagination<Trade> pagination, Trade trade);

	Pagination<Trade> findScanningPage(Pagination<Trade> pagination, Trade trade);

	Pagination<Trade> findBookingTablePage(Pagination<Trade> pagination, Trade trade);

	Trade confirmOrder(@TradeLogParamAnnotation String code);

	void confirmOrder(String[] codes);

	/**
	 * Takes a trade code string, whereas TradeNewService.comment takes the whole TradeNew.
	 */
	void comment(String tradeCode);

	void cancelUnPayJob();

	void cancelPayedJob();

	Pagination<Trade> findPrePageByKey(Pagination<Trade> pagination, Trade trade);

	Integer countPrePageByStoreId(Long storeId);

	List<Trade> findPreByKey(Trade trade);

	Pagination<Trade> findUnPrintPageByKey(Pagination<Trade> pagination, Trade trade);

	List<Trade> findPaidTrade(Long userId, Long storeId);

	void refund(String tradeCode);

	void refund(String[] tradeCodes);

	/**
	 * Batch lookup by several trade codes, returning a List of Trade.
	 */
	List<Trade> findByTradeCodes(String[] tradeCodes);

	List<Long> selectRecentlyUsedRecode(Long userId);
}
