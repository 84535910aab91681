/*
 * Extends BaseService for Account with pay and inpour, each taking a boxed Float amount and a user
 * id. It also declares per-user Account and AccountBank lookups and checkPassword, which returns a
 * boxed Boolean.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.Account;
import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.facade.BaseService;

public interface AccountService extends BaseService<Account> {

	void pay(Float payment, Long userId);

	void inpour(Float payment, Long userId);

	Account findByUserId(Long userId);

	AccountBank findAccountBankByUserId(Long userId);

	Boolean checkPassword(Long userId, String passwrod);
}
