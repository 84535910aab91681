/*
 * Maintains the online_user session table: a row is inserted at login, refreshed by token, looked
 * up by any mix of token, user, login name and channel, and removed by user, by token or in bulk
 * once expired. logout_time serves as the expiry: the expired page, the expired count and the bulk
 * delete all compare it with a given time. A cleanup can therefore page through expired rows and
 * then delete them with the same cutoff.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.common.mybatis.CrudMapper;
import com.rallavia.platform.common.mybatis.CrudSqlProvider;
import com.rallavia.platform.common.page.BaseParam;
import com.rallavia.platform.domain.sso.entity.OnlineUser;
import com.rallavia.platform.domain.sso.entity.OnlineUserExample;
import com.rallavia.platform.domain.sso.entity.User;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.Update;

public interface OnlineUserMapper extends CrudMapper<OnlineUser> {

	/** 按 onlineUser 中不为 null 的令牌、用户 ID、登录名、渠道找，多条时取最近登录的一条 */
	String SELECT_ONE = "<script>SELECT * FROM online_user <where>"
			+ "<if test=\"tokenId != null\"> AND token_id = #{tokenId}</if>"
			+ "<if test=\"userId != null\"> AND user_id = #{userId}</if>"
			+ "<if test=\"loginName != null\"> AND login_name = #{loginName}</if>"
			+ "<if test=\"channelId != null\"> AND channel_id = #{channelId}</if>"
			+ "</where> ORDER BY login_time DESC LIMIT 1</script>";

	/**
	 * The insert SQL is generated by CrudSqlProvider.insert from the OnlineUser's properties.
	 */
	@InsertProvider(type = CrudSqlProvider.class, method = "insert")
	int saveOnlineUser(OnlineUser onlineUser);

	/** 按令牌更新访问过的渠道、过期时间和最近活动时间 */
	@Update("UPDATE online_user SET channel_set = #{channelSet}, logout_time = #{logoutTime}, last_active_time = #{lastActiveTime} WHERE token_id = #{tokenId}")
	int updateOnlineUser(OnlineUser onlineUser);

	/**
	 * Removes every session of the user across all tokens and channels and returns how many rows
	 * went.
	 */
	@Delete("DELETE FROM online_user WHERE user_id = #{userId}")
	int removeOnlineUser(User user);

	/**
	 * Removes the single session identified by the token.
	 */
	@Delete("DELETE FROM online_user WHERE token_id = #{tokenId}")
	int removeOnlineUserByTokenId(String tokenId);

	/**
	 * If all four filter fields are null, the where tag renders nothing, and the most recent login
	 * of any user is returned; null comes back when the table is empty.
	 */
	@Select(SELECT_ONE)
	OnlineUser queryOnlineUserDO(OnlineUser onlineUser);

	/**
	 * Runs exactly the same SQL as queryOnlineUserDO.
	 */
	@Select(SELECT_ONE)
	OnlineUser queryOnline(OnlineUser onlineUser);

	/** 过期时间早于 expiredTime 的在线用户，按 baseParam 分批 */
	@Select("SELECT * FROM online_user WHERE logout_time < #{expiredTime} ORDER BY id LIMIT #{baseParam.startRow}, #{baseParam.pageSize}")
	List<OnlineUser> queryExpiredOnlineUserByPage(@Param("expiredTime") Date expiredTime, @Param("baseParam") BaseParam baseParam);

	/** 过期时间早于 onlineUser 的 logoutTime 的在线用户数 */
	@Select("SELECT COUNT(*) FROM online_user WHERE logout_time < #{logoutTime}")
	Integer queryExpiredOnlineUserCount(OnlineUser onlineUser);

	/**
	 * Uses the same cutoff rule as the expired queries; rows whose logout_time is null never
	 * satisfy the less-than test, so they are kept.
	 */
	@Delete("DELETE FROM online_user WHERE logout_time < #{expiredTime}")
	int removeAllExpiredOnlineUser(Date expiredTime);

	/** example 的 page 为分页，onlineUser 为条件 */
	@SelectProvider(type = CrudSqlProvider.class, method = "selectPageByMap")
	List<OnlineUser> selectPageByExample(OnlineUserExample example);

	/**
	 * Counts rows matching the same example as selectPageByExample.
	 */
	@SelectProvider(type = CrudSqlProvider.class, method = "countByMap")
	int countByExample(OnlineUserExample example);
}
