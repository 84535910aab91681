package com.rallavia.yanyu_new_android.ui;

import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.next;
import static com.rallavia.yanyu_new_android.ui.AccountScreensTest.until;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.zxing.CaptureActivity;
import com.rallavia.yanyu.R;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ways in from the launcher, followed by touch on a phone of 360 by 740 dp with native graphics: each screen
 * reached has its controls on the screen and larger than 0 px, and a touch on a control's middle reaches it.
 */
@RunWith(Servers.Runner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

	/** The servers with one home-page advertisement (the page has dots for three) and a store in the app's city. */
	@Before
	public void servers() throws Exception {
		new AccountScreensTest().servers();
		RestaurantScreensTest.store("店" + UUID.randomUUID().toString().substring(0, 8), null, 120.0, 1);
	}

	@Test
	public void eachWayFromTheStartIsReachedByTouch() throws Exception {
		Activity start = Robolectric.buildActivity(YanYuStartActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		GuideActivity guide = next(start, GuideActivity.class);
		for (int page = 1; page < 4; page++) {
			swipe(guide.findViewById(R.id.vp_guide));
		}
		HomePageActivity home = open(guide, R.id.btn_start, HomePageActivity.class);
		open(home, R.id.iv_scan, CaptureActivity.class);
		tap(home, R.id.rl_start_yanyu);
		LoginActivity login = open(home, R.id.tv_login, LoginActivity.class);
		tap(login, R.id.tv_register);
		assertTrue(login.findViewById(R.id.btn_register).isShown());
		controls(login);
		tap(login, R.id.tv_login);
		assertTrue(login.findViewById(R.id.btn_login).isShown());
		open(login, R.id.tv_findpwd, FindPwdActivity.class);
		open(home, R.id.tv_setting, SettingActivity.class);
		open(home, R.id.tv_feedback, FeedBackActivity.class);
		open(home, R.id.iv_choose_city, ChooseCityActivity.class);
		open(home, R.id.ll_reservation, LoginActivity.class);
		open(home, R.id.ll_voucher, LoginActivity.class);
		open(home, R.id.ll_invitation, InvitationListActivity.class);
		FoundRestaurantActivity found = open(home, R.id.ll_find_restaurant, FoundRestaurantActivity.class);
		until(() -> found.pwArea != null && !found.mList.isEmpty());
		RestaurantDetailsActivity details = open(found, found.mListView.getChildAt(1), RestaurantDetailsActivity.class);
		until(() -> details.mStoreWrap != null);
		controls(details);
		tap(found, R.id.btn_area);
		assertTrue(found.pwArea.isShowing());
		controls(found.pwArea.getContentView().getRootView());
	}

	/** Touches the control and checks the screen that it opens. */
	private static <T extends Activity> T open(Activity from, int control, Class<T> type) {
		return open(from, from.findViewById(control), type);
	}

	private static <T extends Activity> T open(Activity from, View control, Class<T> type) {
		tap(control);
		assertNotNull(name(control) + " reached by the touch", shadowOf(from).peekNextStartedActivity());
		T screen = next(from, type);
		controls(screen);
		return screen;
	}

	/** A touch on the middle of the control, which must be shown, larger than 0 px and on the screen. */
	private static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	private static void tap(View control) {
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		View root = control.getRootView();
		assertTrue(name(control) + " shown", control.isShown());
		assertTrue(name(control) + " on the screen", onScreen(control, root));
		int[] at = new int[2];
		control.getLocationInWindow(at);
		touch(root, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2, 0);
	}

	/** A drag from right to left across the pager, as a finger turns to the next page. */
	private static void swipe(View pager) {
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		int[] at = new int[2];
		pager.getLocationInWindow(at);
		touch(pager.getRootView(), at[0] + pager.getWidth() * 9 / 10, at[1] + pager.getHeight() / 2, -pager.getWidth() * 8 / 10);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private static void touch(View root, int x, int y, int dx) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 5 && dx != 0; step++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x + dx * step / 5, y, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
		// a list performs a tap on its row once the pressed state has shown
		ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration() + 20, TimeUnit.MILLISECONDS);
	}

	private static void controls(Activity screen) {
		controls(screen.getWindow().getDecorView());
	}

	/**
	 * Every shown control of the app's own in the window (but an empty list) is larger than 0 px and, unless it
	 * scrolls, in the window.
	 */
	private static void controls(View root) {
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		controls(root, root, false);
	}

	private static void controls(View view, View root, boolean scrolls) {
		if (view.getVisibility() != View.VISIBLE || view instanceof AdapterView && ((AdapterView<?>) view).getCount() == 0) {
			return;
		}
		if (view.isClickable() && view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			assertTrue(name(view) + " on the screen", scrolls ? view.getWidth() > 0 && view.getHeight() > 0 : onScreen(view, root));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				controls(group.getChildAt(i), root, scrolls || view instanceof ScrollView || view instanceof AdapterView || view instanceof ViewPager);
			}
		}
	}

	private static boolean onScreen(View view, View root) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
	}

	private static String name(View view) {
		return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
	}
}
