/*
 * Reads and writes single-sign-on users and their login records through MyBatis annotation SQL in
 * MySQL syntax. saveUser writes a user and its nested customer into one sso_user row, and both
 * user queries select through USER_COLUMNS so those flattened columns fill customer again. On an
 * upsert, id, login_name, channel_id and create_time keep their stored values because the update
 * list leaves them out. Login records are appended by saveLoginTrace and fetched by token_id.
 * updateLoginTrace matches on token_id alone, so it writes the logout time to every record sharing
 * that token.
 */
package com.rallavia.platform.dal.sso.mapper;

import com.rallavia.platform.domain.sso.entity.LoginTrace;
import com.rallavia.platform.domain.sso.entity.User;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * SSO 的用户（表 sso_user，客户的状态和最近登录信息在同一行）及其登录记录（表 login_trace）
 */
public interface SSOUserMapper {

	/** 用户及其客户的列，客户的列映射到 customer 的属性 */
	String USER_COLUMNS = "id, user_id, login_name, password, pet_name, mobile, email, channel_id, ip, user_state, login_type, logout_time, create_time, "
			+ "cust_id AS `customer.custId`, cust_state AS `customer.custState`, last_login_time AS `customer.lastLoginTime`, "
			+ "last_login_ip AS `customer.lastLoginIp`, last_login_channel AS `customer.lastLoginChannel`";

	/** 同一登录名和渠道的用户已有时更新其余各列 */
	@Insert("INSERT INTO sso_user (id, user_id, login_name, password, pet_name, mobile, email, channel_id, ip, user_state, login_type, logout_time, create_time, "
			+ "cust_id, cust_state, last_login_time, last_login_ip, last_login_channel) VALUES (#{id}, #{userId}, #{loginName}, #{password}, #{petName}, "
			+ "#{mobile}, #{email}, #{channelId}, #{ip}, #{userState}, #{loginType}, #{logoutTime}, #{createTime}, #{customer.custId}, #{customer.custState}, "
			+ "#{customer.lastLoginTime}, #{customer.lastLoginIp}, #{customer.lastLoginChannel}) ON DUPLICATE KEY UPDATE user_id = VALUES(user_id), "
			+ "password = VALUES(password), pet_name = VALUES(pet_name), mobile = VALUES(mobile), email = VALUES(email), ip = VALUES(ip), "
			+ "user_state = VALUES(user_state), login_type = VALUES(login_type), logout_time = VALUES(logout_time), cust_id = VALUES(cust_id), "
			+ "cust_state = VALUES(cust_state), last_login_time = VALUES(last_login_time), last_login_ip = VALUES(last_login_ip), "
			+ "last_login_channel = VALUES(last_login_channel)")
	int saveUser(User user);

	/**
	 * MyBatis returns null when no row matches and throws when more than one does, so this call
	 * works only while at most one row has that login name and channel.
	 */
	@Select("SELECT " + USER_COLUMNS + " FROM sso_user WHERE login_name = #{loginName} AND channel_id = #{channelId}")
	User queryUser(@Param("loginName") String loginName, @Param("channelId") String channelId);

	/** 最近登录的 userCount 个用户 */
	@Select("SELECT " + USER_COLUMNS + " FROM sso_user ORDER BY last_login_time DESC LIMIT #{userCount}")
	List<User> queryActiveUsers(Integer userCount);

	/**
	 * Plain insert with no duplicate handling: each call adds a row, and the returned count is the
	 * number of rows inserted.
	 */
	@Insert("INSERT INTO login_trace (id, token_id, cust_id, user_id, login_name, login_time, channel_id, login_ip, logout_time) "
			+ "VALUES (#{id}, #{tokenId}, #{custId}, #{userId}, #{loginName}, #{loginTime}, #{channelId}, #{loginIp}, #{logoutTime})")
	int saveLoginTrace(LoginTrace loginTrace);

	/** 令牌（的 MD5）为 id 的登录记录 */
	@Select("SELECT * FROM login_trace WHERE token_id = #{id}")
	List<LoginTrace> queryLoginTrace(String id);

	/** 按令牌记下登出时间 */
	@Update("UPDATE login_trace SET logout_time = #{logoutTime} WHERE token_id = #{tokenId}")
	int updateLoginTrace(LoginTrace loginTrace);

	/**
	 * Every login record, newest first and unpaged, so the list grows with the table.
	 */
	@Select("SELECT * FROM login_trace ORDER BY login_time DESC")
	List<LoginTrace> queryLoginTraceList();
}
