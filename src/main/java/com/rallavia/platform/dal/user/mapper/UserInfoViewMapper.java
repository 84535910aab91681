/*
 * UserInfoView is served only by the methods inherited from BaseMapper.
 */
package com.rallavia.platform.dal.user.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.user.view.UserInfoView;

public interface UserInfoViewMapper extends BaseMapper<UserInfoView> {
}
