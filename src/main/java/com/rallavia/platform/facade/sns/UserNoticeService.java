/*
 * Adds a count matching an example UserNotice to BaseService's generic operations.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.UserNotice;
import com.rallavia.platform.facade.BaseService;

public interface UserNoticeService extends BaseService<UserNotice> {

	int countByKey(UserNotice UserNotice);
}
