/*
 * Declares read and update access to CouponNew, with no insert or delete, plus two parameterless
 * status jobs. It does not extend BaseService.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.CouponNew;
import com.rallavia.platform.domain.marketing.entity.CouponNewExample;

import java.util.List;

public interface CouponNewService {

	List<CouponNew> selectByExample(CouponNewExample example);

	CouponNew selectByPrimaryKey(Long id);

	int updateByPrimaryKeySelective(CouponNew record);

	int updateByPrimaryKey(CouponNew record);

	void updateStartStatusJob();

	void updateEndStatusJob();
}
