package com.rallavia.stubs.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rallavia.platform.domain.user.entity.UserHeadPicture;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.user.BaiduChannelService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;

/** The user paths as the app's sign-up, sign-in, password and head picture screens call them. */
public class UserPathsTest {

	@Test
	public void aDinerSignsUpSignsInResetsThePasswordAndUploadsAHeadPicture() throws Exception {
		String mobile = String.format("139%08d", Math.floorMod(System.nanoTime(), 100000000L));

		// LoginActivity: checkMobile (0: not registered), then smsCode, whose code the gateway texts
		assertEquals(0, App.request("POST", "checkMobile?mobile=" + mobile).getInt("resultObject"));
		JSONObject sms = App.request("GET", "smsCode?mobile=" + mobile);
		assertTrue(App.ok(sms));
		String code = sms.getString("resultObject");
		assertTrue(App.SMS.received().stream().anyMatch(m -> mobile.equals(m.get("mobile")) && m.get("content").contains(code)));

		String nickName = "食客" + UUID.randomUUID().toString().substring(0, 6);
		assertTrue(App.ok(App.form("signup?mobile=" + mobile + "&ip=&nickName="
				+ URLEncoder.encode(URLEncoder.encode(nickName, "UTF-8")) + "&channelId=903", Collections.singletonMap("password", "abc123"))));
		assertFalse("mobile taken", App.ok(App.form("signup?mobile=" + mobile + "&ip=&nickName=x&channelId=903",
				Collections.singletonMap("password", "abc123"))));
		assertEquals(1, App.request("POST", "checkMobile?mobile=" + mobile).getInt("resultObject"));

		// signin: resultCode.msg "1" with the user's wrap, "202" wrong password, "203" unknown mobile
		assertEquals("202", signin(mobile, "wrong1").getJSONObject("resultCode").getString("msg"));
		assertEquals("203", signin("100" + mobile.substring(3), "abc123").getJSONObject("resultCode").getString("msg"));
		assertTrue(App.ok(App.form("resetPassword?mobile=" + mobile, Collections.singletonMap("newPassword", "xyz789"))));
		assertEquals("202", signin(mobile, "abc123").getJSONObject("resultCode").getString("msg"));
		JSONObject signin = signin(mobile, "xyz789");
		assertEquals("1", signin.getJSONObject("resultCode").getString("msg"));
		UserInfoWrap wrap = App.DATED.fromJson(signin.getJSONObject("resultObject").toString(), UserInfoWrap.class);
		assertEquals(nickName, wrap.getUserBaseInfo().getNickName());
		assertEquals(mobile, wrap.getUserInfo().getMobile());
		long userId = wrap.getUserInfo().getId();

		// a head picture (Base64, as TransBitmap writes it), then userinfo shows it
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
		Map<String, String> picture = new HashMap<String, String>();
		picture.put("file", Base64.getMimeEncoder().encodeToString(jpg.toByteArray()));
		picture.put("fileName", "" + System.currentTimeMillis());
		picture.put("fileType", "jpg");
		picture.put("userId", "" + userId);
		JSONObject uploaded = App.form("userPicture", picture);
		assertTrue(App.ok(uploaded));
		UserHeadPicture head = new Gson().fromJson(uploaded.getJSONObject("resultObject").toString(), UserHeadPicture.class);
		assertTrue(head.getPicture().endsWith(".jpg"));
		JSONObject userinfo = App.request("GET", "userinfo?id=" + userId);
		UserInfoWrap shown = App.DATED.fromJson(userinfo.getJSONObject("resultObject").toString(), UserInfoWrap.class);
		assertEquals(head.getPicture(), shown.getUserHeadPicture().getPicture());
		assertEquals(null, shown.getUserInfo().getPassword());

		// PushMessageReceiver: the device's push channel is kept for the user
		String channel = UUID.randomUUID().toString();
		assertTrue(App.ok(App.request("GET", "initBaiduPush?userId=" + userId + "&baiduChannelId=" + channel + "&baiduUserId=u1&userType=102")));
		assertEquals(channel, App.PLATFORM.getBean(BaiduChannelService.class).findByUserId(userId).getChannelId());

		// a missing parameter is a parameter error, not a success
		assertEquals("3000", App.request("GET", "userinfo?id=null").getJSONObject("resultCode").getString("code"));
	}

	private static JSONObject signin(String mobile, String password) throws Exception {
		return App.form("signin?loginName=" + mobile + "&ip=&channelId=903", Collections.singletonMap("password", password));
	}
}
