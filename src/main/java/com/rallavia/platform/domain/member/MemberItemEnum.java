/*
 * Four kinds of member consumption records, with distinct Integer ids 1 to 4 and display names, so
 * each id maps back to exactly one constant.
 */
package com.rallavia.platform.domain.member;

/**
 * 会员消费明细的类型
 */
public enum MemberItemEnum {

	TYPE_BOOKINGTABLE(1, "订座"),
	TYPE_BOOKINGDINNER(2, "订餐"),
	TYPE_LINEUP(3, "排队"),
	TYPE_SCANNING(4, "扫码点餐");

	private final Integer id;

	private final String name;

	private MemberItemEnum(Integer id, String name) {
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
