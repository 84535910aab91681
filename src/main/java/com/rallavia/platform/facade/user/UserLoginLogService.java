/*
 * Adds nothing to the BaseService operations inherited for UserLoginLog.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.UserLoginLog;
import com.rallavia.platform.facade.BaseService;

public interface UserLoginLogService extends BaseService<UserLoginLog> {
}
