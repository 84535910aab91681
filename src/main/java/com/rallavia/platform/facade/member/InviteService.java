/*
 * Adds start and end by id and a parameterless sendJob to the generic Invite operations from
 * BaseService.
 */
package com.rallavia.platform.facade.member;

import com.rallavia.platform.domain.member.entity.Invite;
import com.rallavia.platform.facade.BaseService;

public interface InviteService extends BaseService<Invite> {

	void end(Long id);

	void start(Long id);

	void sendJob();
}
