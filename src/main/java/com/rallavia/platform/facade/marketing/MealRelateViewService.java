/*
 * Gives read-only access to MealRelateView through a single query by MealRelateViewExample.
 * Nothing here writes.
 */
package com.rallavia.platform.facade.marketing;

import com.rallavia.platform.domain.marketing.view.MealRelateView;
import com.rallavia.platform.domain.marketing.view.MealRelateViewExample;

import java.util.List;

public interface MealRelateViewService {

	List<MealRelateView> selectByExample(MealRelateViewExample example);
}
