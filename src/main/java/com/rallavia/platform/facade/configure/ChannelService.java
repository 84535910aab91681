/*
 * Adds nothing to BaseService; all Channel operations come from the generic CRUD.
 */
package com.rallavia.platform.facade.configure;

import com.rallavia.platform.domain.configure.entity.Channel;
import com.rallavia.platform.facade.BaseService;

public interface ChannelService extends BaseService<Channel> {
}
