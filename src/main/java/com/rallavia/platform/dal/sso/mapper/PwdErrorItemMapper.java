/*
 * Password-error records per user: insert, list for a user, delete or update by id, and paged
 * listing plus count from a PwdErrorItemExample. All SQL except the per-user query comes from
 * CrudSqlProvider. The per-user list has no ORDER BY, so its row order is not fixed.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.domain.sso.entity.PwdErrorItem;
import com.rallavia.platform.domain.sso.entity.PwdErrorItemExample;
import com.rallavia.platform.domain.sso.entity.User;

import java.util.List;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

public interface PwdErrorItemMapper extends CrudMapper<PwdErrorItem> {

	/**
	 * Returns the affected-row count as an Integer, using the statement built by
	 * CrudSqlProvider.insert.
	 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	Integer savePwdErrorItem(PwdErrorItem pwdErrorItem);

	/** 该用户的密码错误记录 */
	@Select("SELECT * FROM pwd_error_item WHERE user_id = #{userId}")
	List<PwdErrorItem> queryPwdErrorItem(User user);

	/**
	 * Deletes one record by primary key; a result of zero means no record had that id.
	 */
	@DeleteProvider(type = CrudSqlProvider.class, method = "deleteByPrimaryKey")
	Integer removePwdErrorItem(Long id);

	/**
	 * Rewrites the record chosen by its id, using the statement built by
	 * CrudSqlProvider.updateByPrimaryKey.
	 */
	@UpdateProvider(type = CrudSqlProvider.class, method = "updateByPrimaryKey")
	Integer updatePwdErrorItem(PwdErrorItem pwdErrorItem);

	/** example 的 page 为分页，pwdErrorItem 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<PwdErrorItem> selectPageByExample(PwdErrorItemExample example);

	/**
	 * Counts with the same example as selectPageByExample, so the total agrees with the pages.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByMap")
	int countByExample(PwdErrorItemExample example);
}
