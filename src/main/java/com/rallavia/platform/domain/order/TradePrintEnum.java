/*
 * Gives the isPrintId flag for a print record: 1 for printed and 0 for not yet printed, the same
 * 1/0 convention as the yes/no flags in TradeEnum.
 */
package com.rallavia.platform.domain.order;

/**
 * 打印记录是否已打印（isPrintId）
 */
public enum TradePrintEnum {

	IS_PRINT_Y(1, "已打印"),
	IS_PRINT_N(0, "未打印");

	private final Integer id;

	private final String name;

	private TradePrintEnum(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
