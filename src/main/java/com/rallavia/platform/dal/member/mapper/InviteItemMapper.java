/*
 * Gives InviteItem the BaseMapper operations and declares no further queries.
 */
package com.rallavia.platform.dal.member.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.member.entity.InviteItem;

public interface InviteItemMapper extends BaseMapper<InviteItem> {
}
