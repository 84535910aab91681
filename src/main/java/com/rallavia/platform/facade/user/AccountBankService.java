/*
 * Adds nothing to the BaseService operations inherited for AccountBank.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.AccountBank;
import com.rallavia.platform.facade.BaseService;

public interface AccountBankService extends BaseService<AccountBank> {
}
