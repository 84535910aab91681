/*
 * Lists the single sign-on channels, each with an integer channel number and a string external id.
 */
package com.rallavia.platform.common.constants;

/**
 * 单点登录的接入渠道：SSO 内部渠道编号（按位组成渠道集合）和外部渠道编号。启动时由 SystemDataLoadJob 从
 * spring/channel.xml 重新载入，未列出的渠道保留这里的编号。
 */
public enum ChannelEnum {

	/** 门户 */
	PORTAL(1, "1"),
	/**
	 * Internal ids are distinct powers of two, so a set of channels fits in one int by bitwise OR:
	 * PORTAL with MEIZHAI gives 1 | 4 = 5.
	 */
	ZUSHOU365(2, "2"),
	MEIZHAI(4, "4"),
	KDC(8, "8"),
	KJR(16, "16");

	private Integer internalId;

	private String externalId;

	private ChannelEnum(Integer internalId, String externalId) {
		this.internalId = internalId;
		this.externalId = externalId;
	}

	public Integer getInternalId() {
		return internalId;
	}

	public void setInternalId(Integer internalId) {
		this.internalId = internalId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
}
