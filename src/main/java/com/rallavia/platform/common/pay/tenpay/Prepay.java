/*
 * Serializable holder for the fields a client needs to start a WeChat payment, all kept as strings
 * with plain getters and setters.
 */
package com.rallavia.platform.common.pay.tenpay;

import java.io.Serializable;

/**
 * 微信支付预支付单：客户端调起支付所需的参数
 */
public class Prepay implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appid;
	private String partnerid;
	private String prepayid;
	private String noncestr;
	/**
	 * Kept as a string, so callers format the value themselves.
	 */
	private String timestamp;
	private String packages;
	/**
	 * Nothing here computes or checks the signature; it is stored exactly as given.
	 */
	private String sign;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
