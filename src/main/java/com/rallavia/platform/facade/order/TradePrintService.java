/*
 * Declares how trade print records are saved from a TradePrint or from one or many trade codes,
 * counted, checked per store and marked printed.
 */
package com.rallavia.platform.facade.order;

import com.rallavia.platform.domain.order.entity.TradePrint;

public interface TradePrintService {

	TradePrint save(TradePrint tradePrint);

	void save(String[] codes);

	void save(String code);

	Integer countUnPrint();

	void printed(String tradeCodes);

	/**
	 * The two arrays are passed side by side: trade codes and TradePrint ids.
	 */
	void printed(String[] tradeCodes, Long[] tradePrintIds);

	Boolean hasUnPrint(Long storeId);
}
