/*
 * Adds a CheckOnlineStateInfoDTO to the code and describe inherited from SsoResult. The DTO is
 * null until set, so callers check it for null before use.
 */
package com.rallavia.platform.domain.sso.result;

import com.rallavia.platform.domain.sso.dto.CheckOnlineStateInfoDTO;

/**
 * 在线状态检测的结果：在线时带令牌和用户信息
 */
public class SsoCheckOnlineStateResult extends SsoResult {

	private static final long serialVersionUID = 1L;

	private CheckOnlineStateInfoDTO checkOnlineStateInfoDTO;

	public CheckOnlineStateInfoDTO getCheckOnlineStateInfoDTO() {
		return checkOnlineStateInfoDTO;
	}

	public void setCheckOnlineStateInfoDTO(CheckOnlineStateInfoDTO checkOnlineStateInfoDTO) {
		this.checkOnlineStateInfoDTO = checkOnlineStateInfoDTO;
	}
}
