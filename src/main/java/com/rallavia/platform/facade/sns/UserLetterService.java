/*
 * Adds a count matching an example UserLetter to BaseService's generic operations.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.UserLetter;
import com.rallavia.platform.facade.BaseService;

public interface UserLetterService extends BaseService<UserLetter> {

	int countBykey(UserLetter userLetter);
}
