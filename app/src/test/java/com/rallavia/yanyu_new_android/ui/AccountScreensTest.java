package com.rallavia.yanyu_new_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rallavia.platform.domain.configure.AdvertiseEnum;
import com.rallavia.platform.domain.configure.entity.Advertise;
import com.rallavia.platform.domain.store.entity.Store;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.platform.domain.user.entity.UserBaseInfo;
import com.rallavia.platform.domain.user.entity.UserInfo;
import com.rallavia.platform.domain.user.wrap.UserInfoWrap;
import com.rallavia.platform.facade.configure.AdvertiseService;
import com.rallavia.platform.facade.store.StoreService;
import com.rallavia.platform.facade.user.UserInfoService;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.util.http.Constants;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's home page and account screens, started from its launcher and used as a diner does, against the app API
 * stand-in and the platform over real HTTP ({@link Servers}); the SMS codes are read from the SMS gateway stand-in.
 */
@RunWith(Servers.Runner.class)
public class AccountScreensTest {

	private final String mobile = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
	private final String nickName = "食客" + UUID.randomUUID().toString().substring(0, 6);

	private final Advertise advertise = new Advertise();

	/** The servers, and this test's advertisement as the app's only home-page one (the page has dots for three). */
	@Before
	public void servers() throws Exception {
		Servers.start();
		AdvertiseService advertises = Servers.facade(AdvertiseService.class, "advertise");
		for (Advertise old : advertises.findByKey(Constants.Versions.TYPE, null, AdvertiseEnum.ADVERTISING_INDEX.getId())) {
			advertises.delete(old.getId());
		}
		advertise.setAdvertisingId(AdvertiseEnum.ADVERTISING_INDEX.getId());
		advertise.setProductTypeId(Constants.Versions.TYPE);
		advertise.setPicture(UUID.randomUUID() + ".jpg");
		advertises.save(advertise);
	}

	/** With no chosen store in the app's city the page shows 出错了 instead of the store list, and still its ads and menu. */
	@Test
	public void homePageShowsTheAdvertisementsAndItsSlidingMenu() throws Exception {
		StoreService stores = Servers.facade(StoreService.class, "store");
		for (StoreWrap chosen : stores.findChosen(3L, 1000)) {
			StoreWrap wrap = new StoreWrap();
			wrap.setStore(new Store());
			wrap.getStore().setId(chosen.getStoreView().getId());
			wrap.getStore().setIsChosen(0);
			stores.update(wrap);
		}
		HomePageActivity home = home();
		until(() -> home.adverlist != null && home.findViewById(R.id.tv_info1).isShown());
		assertEquals("出错了", ((TextView) home.findViewById(R.id.tv_info1)).getText().toString());
		assertFalse(home.findViewById(R.id.scrollView1).isShown());
		assertTrue(home.findViewById(R.id.vp).isShown());
		assertTrue(home.findViewById(R.id.rl_start_yanyu).isShown());
		assertEquals(1, home.adverlist.size());
		assertEquals(advertise.getPicture(), home.adverlist.get(0).getPicture());
		assertEquals(1, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
		assertFalse(home.findViewById(R.id.tv_login).isShown());
		home.findViewById(R.id.rl_start_yanyu).performClick();
		assertTrue(home.findViewById(R.id.tv_login).isShown());
	}

	@Test
	public void aNewUserSignsUpWithTheCodeTextedToTheirMobile() throws Exception {
		HomePageActivity home = home();
		LoginActivity login = login(home);
		login.findViewById(R.id.tv_register).performClick();
		type(login, R.id.ed_username, mobile);
		login.findViewById(R.id.btn_getcode).performClick();
		until(() -> !login.smsCode.isEmpty());
		type(login, R.id.ed_code, Servers.smsCode(mobile));
		type(login, R.id.ed_nickname, nickName);
		type(login, R.id.ed_pwd, "bar2024x");
		login.findViewById(R.id.btn_register).performClick();
		until(login::isFinishing);
		assertSignedIn(home);
	}

	@Test
	public void aUserSignsInAndAWrongPasswordIsRefused() throws Exception {
		user("abc123");
		HomePageActivity home = home();
		LoginActivity login = login(home);
		signIn(login, "abc124");
		until(() -> "密码错误".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
		assertFalse(login.isFinishing());
		signIn(login, "abc123");
		until(login::isFinishing);
		assertSignedIn(home);
	}

	@Test
	public void aUserResetsTheirPasswordWithTheCodeTextedAndSignsInWithIt() throws Exception {
		user("abc123");
		HomePageActivity home = home();
		LoginActivity login = login(home);
		login.findViewById(R.id.tv_findpwd).performClick();
		FindPwdActivity find = next(login, FindPwdActivity.class);
		type(find, R.id.ed_username, mobile);
		find.findViewById(R.id.btn_getcode).performClick();
		until(() -> !find.smsCode.isEmpty());
		type(find, R.id.ed_code, Servers.smsCode(mobile));
		type(find, R.id.ed_pwd, "a1b2c3d");
		find.findViewById(R.id.btn_conmit).performClick();
		until(find::isFinishing);
		assertTrue(ShadowToast.showedToast("重置密码成功"));
		signIn(login, "a1b2c3d");
		until(login::isFinishing);
		assertSignedIn(home);
	}

	@Test
	public void aSignedInUserSignsOut() throws Exception {
		user("abc123");
		HomePageActivity home = home();
		LoginActivity login = login(home);
		signIn(login, "abc123");
		until(login::isFinishing);
		home.findViewById(R.id.tv_setting).performClick();
		SettingActivity setting = next(home, SettingActivity.class);
		setting.findViewById(R.id.btn_exit).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.getInstance().isLogin());
		until(() -> "登录".equals(((TextView) home.findViewById(R.id.tv_login)).getText().toString()));
	}

	/** A user of the platform with this test's mobile and nickname. */
	void user(String password) throws Exception {
		UserInfoWrap wrap = new UserInfoWrap();
		wrap.setUserInfo(new UserInfo());
		wrap.getUserInfo().setMobile(mobile);
		wrap.getUserInfo().setLoginName(mobile);
		wrap.getUserInfo().setPassword(password);
		wrap.setUserBaseInfo(new UserBaseInfo());
		wrap.getUserBaseInfo().setNickName(nickName);
		Servers.facade(UserInfoService.class, "userInfo").signup(wrap);
	}

	/** The app from its launcher: the start page, on a first run the guide, then the home page. */
	static HomePageActivity home() {
		Activity start = Robolectric.buildActivity(YanYuStartActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		GuideActivity guide = next(start, GuideActivity.class);
		guide.findViewById(R.id.btn_start).performClick();
		return next(guide, HomePageActivity.class);
	}

	/** The sign-in screen, from the home page's sliding menu. */
	static LoginActivity login(HomePageActivity home) {
		home.findViewById(R.id.rl_start_yanyu).performClick();
		home.findViewById(R.id.tv_login).performClick();
		return next(home, LoginActivity.class);
	}

	void signIn(LoginActivity login, String password) {
		type(login, R.id.ed_login_username, mobile);
		type(login, R.id.ed_login_pwd, password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Signed in with the platform's user: kept by the app, and the home page's menu shows the nickname. */
	private void assertSignedIn(HomePageActivity home) throws Exception {
		assertTrue(MyApplication.getInstance().isLogin());
		until(() -> nickName.equals(((TextView) home.findViewById(R.id.tv_login)).getText().toString()));
	}

	/** The screen the activity opened, which must be of the type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Runs the main looper, where Volley delivers the answers, until the condition holds (30 s at most). */
	static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}
}
