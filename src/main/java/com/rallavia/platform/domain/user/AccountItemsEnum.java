/*
 * Enum of numbered, named codes; the ids restart at 1 in each group, so id 2 matches
 * ITEM_ACTION_DRAW, ITEM_TYPE_PAY and TRADE_STATUS_TRADE_S alike.
 */
package com.rallavia.platform.domain.user;

/**
 * 账户流水与交易流水的动作（actionId）、收支类型（typeId、itemTypeId）与交易状态（statusId）
 */
public enum AccountItemsEnum {

	ITEM_ACTION_INCOME(1, "收入"),
	ITEM_ACTION_DRAW(2, "提现"),
	TRADE_ITEM_ACTION_DRAW(3, "结款"),
	TRADE_ITEM_ACTION_BOOKINGTABLE(4, "订座"),
	ITEM_TYPE_INCOME(1, "收入"),
	ITEM_TYPE_PAY(2, "支出"),
	TRADE_STATUS_TRADE(1, "交易中"),
	TRADE_STATUS_TRADE_S(2, "交易成功"),
	TRADE_STATUS_TRADE_F(3, "交易失败"),
	TRADE_STATUS_DRAW(4, "结款申请"),
	TRADE_STATUS_DRAW_S(5, "已结款");

	/**
	 * id is separate from ordinal: ITEM_TYPE_INCOME has ordinal 4 but id 1, so reordering the
	 * constants changes only their ordinals.
	 */
	private final Integer id;

	private final String name;

	private AccountItemsEnum(Integer id, String name) {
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
