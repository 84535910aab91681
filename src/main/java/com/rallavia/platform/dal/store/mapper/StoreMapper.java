/*
 * Store data access: BaseMapper's methods plus a paged search by keyword and exact filters.
 */
package com.rallavia.platform.dal.store.mapper;

import com.rallavia.platform.common.mybatis.BaseMapper;
import com.rallavia.platform.common.page.Pagination;
import com.rallavia.platform.domain.store.entity.Store;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * The keyword is tried on name, name_sub and address inside parentheses, so the OR stays local and
 * the other filters still apply: name "tea" with statusId 1 returns stores with tea in any of the
 * three fields and status 1. startRow and pageSize give the offset and row count.
 */
public interface StoreMapper extends BaseMapper<Store> {

	/** 名称、分店名或地址含 name 的门店，其余不为 null 的属性相等匹配 */
	@Select("<script>SELECT * FROM store <where>"
			+ "<if test=\"model.name != null\"> AND (name LIKE CONCAT('%', #{model.name}, '%') OR name_sub LIKE CONCAT('%', #{model.name}, '%') OR address LIKE CONCAT('%', #{model.name}, '%'))</if>"
			+ "<if test=\"model.categoryAId != null\"> AND category_aid = #{model.categoryAId}</if>"
			+ "<if test=\"model.areaBId != null\"> AND area_bid = #{model.areaBId}</if>"
			+ "<if test=\"model.areaCId != null\"> AND area_cid = #{model.areaCId}</if>"
			+ "<if test=\"model.statusId != null\"> AND status_id = #{model.statusId}</if>"
			+ "<if test=\"model.statusAuditId != null\"> AND status_audit_id = #{model.statusAuditId}</if>"
			+ "</where> ORDER BY id LIMIT #{page.startRow}, #{page.pageSize}</script>")
	List<Store> searchPageByKey(@Param("page") Pagination<Store> page, @Param("model") Store model);
}
