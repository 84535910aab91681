package com.rallavia.yanyu_new_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app starts under MyApplication from its launcher: the start page leads to the guide on a first run, the
 * guide's last page to the home page, and a later start straight to the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class YanYuStartActivityTest {

	@Test
	public void launcherReachesGuideThenHome() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		Intent guide = next(Robolectric.buildActivity(YanYuStartActivity.class).setup().get());
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

		GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		guideActivity.findViewById(R.id.btn_start).performClick();
		Intent home = shadowOf(guideActivity).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		HomePageActivity homePage = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
		assertTrue(homePage.findViewById(R.id.lv_restaurant_list) != null);

		Intent again = next(Robolectric.buildActivity(YanYuStartActivity.class).setup().get());
		assertEquals(HomePageActivity.class.getName(), again.getComponent().getClassName());
		System.out.println("started: YanYuStartActivity -> GuideActivity -> HomePageActivity; then YanYuStartActivity -> HomePageActivity");
	}

	/** The screen the start page opens once its 3 s splash is over; it closes itself. */
	private Intent next(Activity start) {
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}
}
