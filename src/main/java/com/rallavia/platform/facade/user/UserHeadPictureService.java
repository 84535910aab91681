/*
 * Extends BaseService for UserHeadPicture with one extra lookup, by user id.
 */
package com.rallavia.platform.facade.user;

import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.facade.BaseService;

public interface UserHeadPictureService extends BaseService<UserHeadPicture> {

	UserHeadPicture findByUserId(Long userId);
}
