/*
 * Adds start and end by id to the generic InviteItem operations from BaseService.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.InviteItem;
import com.rallavia.platform.facade.BaseService;

public interface InviteItemService extends BaseService<InviteItem> {

	void end(Long id);

	void start(Long id);
}
