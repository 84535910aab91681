/*
 * Declares a void insertMulitCommodityInfo taking a ResultForm and a user id, and isSameDay
 * comparing two Dates.
 */
package com.rallavia.platform.facade.store;

import com.rallavia.platform.domain.parse.ResultForm;

import java.util.Date;

public interface MultiUploadCommodityService {

	void insertMulitCommodityInfo(ResultForm form, Long userId);

	boolean isSameDay(Date day1, Date day2);
}
