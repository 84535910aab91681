/*
 * Gives read-only access to ActivityView through one query by ActivityViewExample and one by store
 * id. It declares no insert, update or delete.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.view.ActivityView;
import com.rallavia.platform.domain.marketing.view.ActivityViewExample;

import java.util.List;

public interface ActivityViewService {

	List<ActivityView> selectByExample(ActivityViewExample example);

	List<ActivityView> findByStoreId(Long storeId);
}
