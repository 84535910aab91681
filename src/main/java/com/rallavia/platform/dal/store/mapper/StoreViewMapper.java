/*
 * Builds the store search SQL for store_view: one shared WHERE fragment feeds the count, the
 * sorted page query, the distance page query and the chosen-store query, so a count and a page run
 * with the same arguments cover the same rows. The distance expression is the haversine
 * great-circle formula with a radius of 6371000 m; two points one degree of latitude apart give
 * ROUND(6371000 × π/180) = 111195. The chosen query binds key to null so the fragment's key test
 * can still be evaluated and is skipped.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.view.StoreView;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 门店视图的查询。搜索条件：storeView 中不为 null 的品类和区域相等匹配，key 匹配名称、分店名、地址或品类，
 * serviceId 为 StoreServiceEnum 的服务（ALL 不限，其余只取开通该服务的门店）。
 * orderId 见 StoreBookingDinnerOrder：评分最高、人均最低、人均最高，其余按门店先后。
 */
public interface StoreViewMapper {

	/**
	 * <where> emits WHERE and strips the first AND only if some test passes, so with no filters
	 * every row qualifies. A null storeView skips every attribute filter at once, an empty key
	 * counts as no key, and a serviceId outside 1 to 5, null included, adds no service condition.
	 * Rows are limited to chosen stores only when storeView.isChosen is set.
	 */
	String WHERE = "<where>"
			+ "<if test=\"storeView != null\">"
			+ "<if test=\"storeView.categoryA != null\"> AND category_a = #{storeView.categoryA}</if>"
			+ "<if test=\"storeView.categoryAId != null\"> AND category_aid = #{storeView.categoryAId}</if>"
			+ "<if test=\"storeView.areaA != null\"> AND area_a = #{storeView.areaA}</if>"
			+ "<if test=\"storeView.areaB != null\"> AND area_b = #{storeView.areaB}</if>"
			+ "<if test=\"storeView.areaBId != null\"> AND area_bid = #{storeView.areaBId}</if>"
			+ "<if test=\"storeView.areaC != null\"> AND area_c = #{storeView.areaC}</if>"
			+ "<if test=\"storeView.areaCId != null\"> AND area_cid = #{storeView.areaCId}</if>"
			+ "<if test=\"storeView.isChosen != null\"> AND is_chosen = #{storeView.isChosen}</if>"
			+ "</if>"
			+ "<if test=\"key != null and key != ''\"> AND (name LIKE CONCAT('%', #{key}, '%') OR name_sub LIKE CONCAT('%', #{key}, '%')"
			+ " OR address LIKE CONCAT('%', #{key}, '%') OR category_a LIKE CONCAT('%', #{key}, '%'))</if>"
			+ "<if test=\"serviceId == 1\"> AND booking_dinner = 1</if>"
			+ "<if test=\"serviceId == 2\"> AND booking_table = 1</if>"
			+ "<if test=\"serviceId == 3\"> AND lineup = 1</if>"
			+ "<if test=\"serviceId == 4\"> AND scanning = 1</if>"
			+ "<if test=\"serviceId == 5\"> AND snack = 1</if>"
			+ "</where>";

	/** 与 (longitude, latitude) 相距的米数 */
	String DISTANCE = "ROUND(6371000 * 2 * ASIN(SQRT(POW(SIN(RADIANS(latitude - #{storeView.latitude}) / 2), 2)"
			+ " + COS(RADIANS(latitude)) * COS(RADIANS(#{storeView.latitude})) * POW(SIN(RADIANS(longitude - #{storeView.longitude}) / 2), 2))))";

	/**
	 * Returns null when no row has the id.
	 */
	@Select("SELECT * FROM store_view WHERE id = #{id}")
	StoreView selectById(Long id);

	/**
	 * Pass the same storeView, key and serviceId as the page query to get the total behind its
	 * pages.
	 */
	@Select("<script>SELECT COUNT(*) FROM store_view " + WHERE + "</script>")
	int countByKey(@Param("storeView") StoreView storeView, @Param("key") String key, @Param("serviceId") Integer serviceId);

	/**
	 * Each sort choice ends in a comma so id always follows as the last key, and any other orderId
	 * sorts by id alone. The id tiebreak fixes the order so, while rows are unchanged, LIMIT
	 * offset, count pages do not overlap; startRow 20 with pageSize 10 returns rows 21 to 30.
	 */
	@Select("<script>SELECT * FROM store_view " + WHERE + " ORDER BY <choose>"
			+ "<when test=\"orderId == 2\">score DESC, </when>"
			+ "<when test=\"orderId == 3\">per_pay, </when>"
			+ "<when test=\"orderId == 4\">per_pay DESC, </when>"
			+ "</choose> id LIMIT #{page.startRow}, #{page.pageSize}</script>")
	List<StoreView> searchPageByKey(@Param("page") Pagination<StoreView> page, @Param("storeView") StoreView storeView,
			@Param("key") String key, @Param("orderId") int orderId, @Param("serviceId") Integer serviceId);

	/** 与 storeView 的坐标由近到远，distance 为相距的米数 */
	@Select("<script>SELECT *, " + DISTANCE + " AS distance FROM store_view " + WHERE
			+ " ORDER BY distance, id LIMIT #{page.startRow}, #{page.pageSize}</script>")
	List<StoreView> searchPageWithDistanceByKey(@Param("page") Pagination<StoreView> page, @Param("storeView") StoreView storeView,
			@Param("key") String key, @Param("serviceId") Integer serviceId);

	/** 精选门店：评分最高的在前（不按关键字） */
	@Select("<script><bind name=\"key\" value=\"null\"/>SELECT * FROM store_view " + WHERE + " ORDER BY score DESC, id LIMIT #{page.startRow}, #{page.pageSize}</script>")
	List<StoreView> selectChosen(@Param("page") Pagination<StoreView> page, @Param("storeView") StoreView storeView,
			@Param("serviceId") Integer serviceId);
}
