/*
 * Reads the account table: one lookup per user and a filtered list of accounts with a positive
 * balance. The list query is a nested select that runs AccountBankMapper.selectByUserId with each
 * row's user_id, so n accounts cost n + 1 queries. userId is mapped explicitly because the
 * association also names user_id, which keeps that column out of auto-mapping.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.entity.Account;

import java.util.List;

import org.apache.ibatis.annotations.One;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;

/**
 * A null userId or statusId in the argument drops that filter, so an empty Account lists every
 * account with money.
 */
public interface AccountMapper extends BaseMapper<Account> {

	/** 每个用户一条 */
	@Select("SELECT * FROM account WHERE user_id = #{userId} ORDER BY id LIMIT 1")
	Account selectByUserId(Long userId);

	/** 余额大于 0 的账户（按 account 中的用户、状态筛选），各带用户绑定的银行卡 accountBank */
	@Select("<script>SELECT * FROM account WHERE balance &gt; 0"
			+ "<if test=\"userId != null\"> AND user_id = #{userId}</if>"
			+ "<if test=\"statusId != null\"> AND status_id = #{statusId}</if> ORDER BY id</script>")
	@Results({ @Result(property = "userId", column = "user_id"), @Result(property = "accountBank", column = "user_id",
			one = @One(select = "com.rallavia.platform.dal.user.mapper.AccountBankMapper.selectByUserId")) })
	List<Account> selectHasMoneyByKey(Account account);
}
