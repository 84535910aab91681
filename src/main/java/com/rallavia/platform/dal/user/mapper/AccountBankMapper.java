/*
 * Fetches a user's bank card from account_bank; AccountMapper's result mapping calls
 * selectByUserId to fill each Account's accountBank.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.AccountBank;

import org.apache.ibatis.annotations.Select;

public interface AccountBankMapper extends BaseMapper<AccountBank> {

	/** 用户绑定的银行卡（多张时取最先绑定的一张） */
	@Select("SELECT * FROM account_bank WHERE user_id = #{userId} ORDER BY id LIMIT 1")
	AccountBank selectByUserId(Long userId);
}
