package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.entity.MealReplace;
import com.rallavia.platform.facade.BaseService;

public interface MealReplaceService extends BaseService<MealReplace> {
}
