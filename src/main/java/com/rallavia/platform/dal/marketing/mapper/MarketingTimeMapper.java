/*
 * Builds four near-identical MyBatis script queries by splicing an enum constant name between two
 * string halves. Each query reads the marketing_time row for one marketing id of one type.
 */
package com.rallavia.platform.dal.marketing.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.domain.marketing.entity.MarketingTime;

import org.apache.ibatis.annotations.Select;

/**
 * 有效期。各营销表的 id 可能相同（折扣、特价由数据库编号），故一个营销的有效期按它的 id 和类型
 * （MarketingTimeMarketingType）查，供各营销映射器带出 marketingTime。
 */
public interface MarketingTimeMapper extends BaseMapper<MarketingTime> {

	/**
	 * Opens a script whose bind evaluates an OGNL static field reference, so the constant name
	 * appended next must exist in MarketingTimeMarketingType.
	 */
	String OF_TYPE = "<script><bind name=\"type\" value=\"@com.rallavia.platform.domain.marketing.MarketingTimeMarketingType@";

	String BY_MARKETING = ".getId()\"/>SELECT * FROM marketing_time WHERE marketing_id = #{id} AND marketing_type_id = #{type}</script>";

	@Select(OF_TYPE + "COUPON" + BY_MARKETING)
	MarketingTime selectCouponTime(Long id);

	@Select(OF_TYPE + "DISCOUNT" + BY_MARKETING)
	MarketingTime selectDiscountTime(Long id);

	@Select(OF_TYPE + "BUY_GET" + BY_MARKETING)
	MarketingTime selectBuyGetTime(Long id);

	@Select(OF_TYPE + "SALE" + BY_MARKETING)
	MarketingTime selectSaleTime(Long id);
}
