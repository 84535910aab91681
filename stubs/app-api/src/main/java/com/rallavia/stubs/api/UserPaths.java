package com.rallavia.stubs.api;

import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.platform.domain.user.UserInfoEnum;
import com.rallavia.platform.domain.user.entity.TbUserBaiduChannel;
import com.rallavia.platform.domain.user.entity.UserBaseInfo;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.entity.UserLoginLog;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.user.BaiduChannelService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.platform.facade.user.UserLoginLogService;

import java.util.Date;

/**
 * The app's paths for its users, answered by the platform's user area: checkMobile, smsCode, signup,
 * signin, resetPassword, userinfo, userPicture and initBaiduPush. Sign-in checks the mobile and
 * password with the user area (findByMobile, checkPassword) and keeps a login log, without the
 * sso area's tokens.
 */
public class UserPaths extends PathGroup {

	public UserPaths(Platform platform) {
		final UserInfoService userInfo = platform.facade(UserInfoService.class, "userInfo");
		final UserLoginLogService userLoginLog = platform.facade(UserLoginLogService.class, "userLoginLog");
		final BaiduChannelService baiduChannel = platform.facade(BaiduChannelService.class, "baiduChannel");

		// resultObject 1: the mobile is registered, 0: it is not
		path("checkMobile", p -> Reply.ok(userInfo.checkMobile(p.required("mobile")) ? 1 : 0));

		// the code texted to the mobile; the app compares what the user types with it
		path("smsCode", p -> Reply.ok(userInfo.sendVerificationCodeSMS(p.required("mobile"))));

		path("signup", p -> {
			UserInfo user = new UserInfo();
			user.setMobile(p.required("mobile"));
			user.setLoginName(user.getMobile());
			user.setPassword(p.required("password"));
			UserBaseInfo baseInfo = new UserBaseInfo();
			baseInfo.setNickName(p.encodedTwice("nickName"));
			UserInfoWrap wrap = new UserInfoWrap();
			wrap.setUserInfo(user);
			wrap.setUserBaseInfo(baseInfo);
			userInfo.signup(wrap);
			return Reply.ok(null);
		});

		path("signin", p -> {
			UserInfo user = userInfo.findByMobile(p.required("loginName"));
			if (user == null) {
				return Reply.msg("203", null);
			}
			if (UserInfoEnum.STATUS_DISABLE.getId().equals(user.getStatusId())) {
				return Reply.msg(UserInfoEnum.STATUS_DISABLE.getName(), null);
			}
			UserInfo login = new UserInfo();
			login.setId(user.getId());
			login.setPassword(p.required("password"));
			if (!userInfo.checkPassword(login)) {
				return Reply.msg("202", null);
			}
			UserLoginLog log = new UserLoginLog();
			log.setUserId(user.getId());
			log.setIp(p.string("ip"));
			log.setChannel(p.integer("channelId"));
			log.setLoginTime(new Date());
			userLoginLog.save(log);
			return Reply.msg("1", wrap(userInfo, user.getId()));
		});

		path("resetPassword", p -> {
			userInfo.resetPasswordByMobile(p.required("mobile"), p.required("newPassword"));
			return Reply.ok(null);
		});

		path("userinfo", p -> Reply.ok(wrap(userInfo, p.requiredLong("id"))));

		// the app reads the head picture with a plain Gson
		path("userPicture", p -> {
			Picture picture = new Picture();
			picture.setFileName(p.string("fileName"));
			picture.setFileType(p.required("fileType"));
			return Reply.ok(userInfo.uploadHeadPicture(picture, p.required("file"), p.requiredLong("userId")), Reply.PLAIN);
		});

		path("initBaiduPush", p -> {
			TbUserBaiduChannel channel = new TbUserBaiduChannel();
			channel.setUserId(p.requiredLong("userId"));
			channel.setChannelId(p.required("baiduChannelId"));
			baiduChannel.saveOrUpdate(channel);
			return Reply.ok(null);
		});
	}

	/** The user's wrap as the app reads it, without the password digest. */
	private static UserInfoWrap wrap(UserInfoService userInfo, Long id) {
		UserInfoWrap wrap = userInfo.findWrap(id);
		if (wrap.getUserInfo() != null) {
			wrap.getUserInfo().setPassword(null);
		}
		return wrap;
	}
}
