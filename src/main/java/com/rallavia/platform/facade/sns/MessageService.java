/*
 * Remote facade for Message entities, adding nothing to BaseService's operations.
 */
package com.rallavia.platform.facade.sns;

import com.rallavia.platform.domain.sns.entity.Message;
import com.rallavia.platform.facade.BaseService;

public interface MessageService extends BaseService<Message> {
}
