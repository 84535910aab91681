/*
 * Adds a LoginInfoDTO to SsoResult's code and describe. The DTO is null until set, so check it
 * before use.
 */
package com.rallavia.platform.domain.sso.result;

import com.rallavia.platform.domain.sso.dto.LoginInfoDTO;

/**
 * 登录的结果：成功时带令牌和用户信息
 */
public class SsoLoginResult extends SsoResult {

	private static final long serialVersionUID = 1L;

	private LoginInfoDTO loginInfoDTO;

	public LoginInfoDTO getLoginInfoDTO() {
		return loginInfoDTO;
	}

	public void setLoginInfoDTO(LoginInfoDTO loginInfoDTO) {
		this.loginInfoDTO = loginInfoDTO;
	}
}
