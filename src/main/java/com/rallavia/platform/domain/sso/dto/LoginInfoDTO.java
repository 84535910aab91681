/*
 * Bundles the token id, login name and a UserDTO for a successful login. SsoLoginResult carries it
 * next to the code and describe it inherits from SsoResult.
 */
package com.rallavia.platform.domain.sso.dto;

import java.io.Serializable;

/**
 * 登录成功时返回的令牌和用户信息
 */
public class LoginInfoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tokenId;
	private String loginName;
	private UserDTO userDTO;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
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
