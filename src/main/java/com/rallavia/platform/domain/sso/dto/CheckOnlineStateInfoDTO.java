/*
 * Carries the token, login name and user details returned when an online check succeeds. It
 * mirrors LoginInfoDTO and adds isFirstLoginChannel.
 */
package com.rallavia.platform.domain.sso.dto;

import java.io.Serializable;

/**
 * 在线状态检测成功时返回的令牌、用户信息，isFirstLoginChannel 为 1 表示本渠道是该令牌首次访问
 */
public class CheckOnlineStateInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tokenId;
	/**
	 * Kept as a String, so callers compare its text rather than a boolean; it is null until set.
	 */
	private String isFirstLoginChannel;
	private String loginName;
	private UserDTO userDTO;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getIsFirstLoginChannel() {
		return isFirstLoginChannel;
	}

	public void setIsFirstLoginChannel(String isFirstLoginChannel) {
		this.isFirstLoginChannel = isFirstLoginChannel;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public UserDTO getUserDTO() {
		return userDTO;
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}
}
