/*
 * Describes one payout account of a user as plain properties. code, name and bank are free strings
 * stored without any format or length check.
 */
package com.rallavia.platform.domain.user.entity;

import com.rallavia.platform.common.persistence.BaseEntity;

/**
 * 账户绑定的银行卡或支付宝：code 为卡号，name 为户名，bank 为开户行，typeId/type 为账户类型
 */
public class AccountBank extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String code;
	private String name;
	private String bank;
	/**
	 * typeId and its text label type are not linked here; changing one leaves the other stale
	 * until a caller updates it too.
	 */
	private Integer typeId;
	private String type;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
