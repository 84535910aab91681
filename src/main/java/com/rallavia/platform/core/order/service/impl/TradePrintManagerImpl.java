/*
 * Keeps one print-status row per trade. The save variants look up Trade rows by code, copy store,
 * user, business user and trade identity into new TradePrint rows, and mark them with IS_PRINT_N.
 * The printed variants load existing rows and switch them to IS_PRINT_Y. The count and check
 * queries pass a TradePrint with only the filter fields set to countByKey, so which rows match
 * depends on those fields alone.
 */
package com.rallavia.platform.core.order.service.impl;

import com.rallavia.platform.common.hessian.HessianService;
import com.rallavia.platform.dal.order.mapper.TradeMapper;
import com.rallavia.platform.dal.order.mapper.TradePrintMapper;
import com.rallavia.platform.domain.order.TradePrintEnum;
import com.rallavia.platform.domain.order.entity.Trade;
import com.rallavia.platform.domain.order.entity.TradePrint;
import com.rallavia.platform.facade.order.TradePrintService;
import com.rallavia.platform.facade.user.AccountItemsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Exposed over Hessian as "tradePrint". Print records are created unprinted here and flipped to
 * printed in printed(String[], Long[]) by id, or in printed(String) by comma-separated trade codes.
 */
@HessianService("tradePrint")
@Service("tradePrintService")
@Transactional
public class TradePrintManagerImpl implements TradePrintService {

    @Autowired
    AccountItemsService accountItemsService;
	@Autowired
	private TradeMapper tradeMapper;

	@Autowired
	private TradePrintMapper tradePrintMapper;

	private Logger logger = LoggerFactory.getLogger(TradePrintService.class);

	@Override
	public TradePrint save(TradePrint tradePrint) {
		tradePrintMapper.insert(tradePrint);
		return tradePrint;
	}
	
	@Override
	public void save(String[] codes) {
		// One TradePrint is built per Trade returned, so a code with no matching trade simply
		// produces no row; all rows then go to the mapper in one insertBatch call.
		List<Trade> trades =  tradeMapper.selectByTradeCodes(codes);
		List<TradePrint> tradePrints = new ArrayList<TradePrint>();
		for(Trade trade : trades){
			TradePrint tradePrint = new TradePrint();
			tradePrint.setbUserId(trade.getBusinessUserId());
			tradePrint.setIsPrint(TradePrintEnum.IS_PRINT_N.getName());
			tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_N.getId());
			tradePrint.setStoreId(trade.getStoreId());
			tradePrint.setStoreName(trade.getStoreName());
			tradePrint.setTradeCode(trade.getCode());
			tradePrint.setTradeId(trade.getId());
			tradePrint.setUserId(trade.getUserId());
			tradePrint.setUserName(trade.getUserName());
			// Creation and update times come from two separate Date objects, so they can differ by
			// a millisecond.
			tradePrint.setCreateTime(new Date());
			tradePrint.setUpdateTime(new Date());
			tradePrints.add(tradePrint);
		}
		tradePrintMapper.insertBatch(tradePrints);
	}
	
	@Override
	public void save(String code) {
		// Copies the same fields as the batch save, so a change to one mapping needs the same
		// change in the other.
		Trade trade = tradeMapper.selectByTradeCode(code);
		TradePrint tradePrint = new TradePrint();
		tradePrint.setbUserId(trade.getBusinessUserId());
		tradePrint.setIsPrint(TradePrintEnum.IS_PRINT_N.getName());
		tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_N.getId());
		tradePrint.setStoreId(trade.getStoreId());
		tradePrint.setStoreName(trade.getStoreName());
		tradePrint.setTradeCode(trade.getCode());
		tradePrint.setTradeId(trade.getId());
		tradePrint.setUserId(trade.getUserId());
		tradePrint.setUserName(trade.getUserName());
		tradePrint.setCreateTime(new Date());
		tradePrint.setUpdateTime(new Date());
		tradePrintMapper.insert(tradePrint);
	}

	@Override
	@Transactional(readOnly = true)
	public Integer countUnPrint() {
	    // Only the print flag is set, so unprinted rows are counted across all stores.
	    TradePrint tradePrint = new TradePrint();
		tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_N.getId());
		return tradePrintMapper.countByKey(tradePrint);
	}
	
	@Override
	public void printed(String tradeCodes) {
		// Splitting "A,B" gives two lookups, "A" and "B"; surrounding spaces are not trimmed, so
		// "A, B" looks up " B".
		for(String tradeCode : tradeCodes.split(",")){
			TradePrint condition = new TradePrint();
			condition.setTradeCode(tradeCode);
			// A single trade code can match several print rows, and each one is flipped and
			// updated separately.
			for(TradePrint tradePrint : tradePrintMapper.selectByKey(condition)){
				tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_Y.getId());
				tradePrint.setIsPrint(TradePrintEnum.IS_PRINT_Y.getName());
				tradePrintMapper.updateByPrimaryKeySelective(tradePrint);
			}
		}
	}
	
	@Override
	public void printed(String[] tradeCodes, Long[] tradePrintIds) {
		// The loop runs once for each record in the list select returns for tradePrintIds. Each
		// record gets both the id and the name of IS_PRINT_Y.
		List<TradePrint> tradePrints =  tradePrintMapper.select(tradePrintIds);
		for(int i = 0; i < tradePrints.size(); i++){
			TradePrint tradePrint = tradePrints.get(i);
			tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_Y.getId());
			tradePrint.setIsPrint(TradePrintEnum.IS_PRINT_Y.getName());
			// Each row is written with its own update call inside the one transaction.
			tradePrintMapper.updateByPrimaryKeySelective(tradePrint);
		}
	}
	
	@Override
	@Transactional(readOnly = true)
	public Boolean hasUnPrint(Long storeId){
		Boolean flag = Boolean.FALSE;
		TradePrint tradePrint = new TradePrint();
		tradePrint.setStoreId(storeId);
		tradePrint.setIsPrintId(TradePrintEnum.IS_PRINT_N.getId());
		// The condition combines the store and the unprinted flag, so the result answers only for
		// that store; any count above zero gives TRUE.
		int count = tradePrintMapper.countByKey(tradePrint);
		if(count>0){
			flag = Boolean.TRUE;
		}
		return flag;
	}
}
