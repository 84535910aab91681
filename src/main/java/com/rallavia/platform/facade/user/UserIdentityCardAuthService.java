/*
 * Adds nothing to the BaseService operations it inherits for UserIdentityCardAuth.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.UserIdentityCardAuth;
import com.rallavia.platform.facade.BaseService;

public interface UserIdentityCardAuthService extends BaseService<UserIdentityCardAuth> {
}
