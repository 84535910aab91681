/*
 * Shows a swipeable series of full-screen images with a row of dots that marks the current page.
 * onCreate builds one dot per entry in PAGES, and the adapter builds one ImageView per entry, so
 * dots and pages share the same count. Both the page-change listener and the first call go through
 * showPage, which keeps the highlighted dot and the start button in step with the page. Tapping
 * start writes isFirstIn=false into the "first_pref" preferences that the start screen reads, then
 * opens the home page and closes this screen.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

/**
 * 引导页：首次启动时翻看的几页介绍，最后一页进入首页，以后不再显示
 */
public class GuideActivity extends BaseActivity {

	/**
	 * Image resources in page order; the array length sets the number of pages, the number of dots
	 * and which page counts as last.
	 */
	private static final int[] PAGES = { R.drawable.hssd_start_1, R.drawable.hssd_start_2, R.drawable.hssd_start_3,
			R.drawable.hssd_start_4 };

	private ViewPager vp_guide;
	private LinearLayout ll_dots;
	private Button btn_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		vp_guide = (ViewPager) findViewById(R.id.vp_guide);
		ll_dots = (LinearLayout) findViewById(R.id.ll_dots);
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		// One dot per page, so dot index i always matches page i.
		for (int i = 0; i < PAGES.length; i++) {
			ImageView dot = new ImageView(this);
			dot.setImageResource(R.drawable.dot_normal_guide);
			dot.setPadding(8, 0, 8, 0);
			ll_dots.addView(dot);
		}
		vp_guide.setAdapter(new GuidePagerAdapter());
		vp_guide.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		// The listener fires only when the page changes, so the first page's dot and button state
		// are applied here.
		showPage(0);
	}

	/**
	 * Highlights the dot at position and resets every other dot; with 4 pages, position 3 shows
	 * the start button and positions 0 to 2 hide it.
	 */
	private void showPage(int position) {
		for (int i = 0; i < ll_dots.getChildCount(); i++) {
			((ImageView) ll_dots.getChildAt(i)).setImageResource(
					i == position ? R.drawable.dot_focused_guide : R.drawable.dot_normal_guide);
		}
		btn_start.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_start) {
			// commit() writes before this screen leaves, so the start screen's check on the next
			// launch reads false and skips the guide.
			getSharedPreferences("first_pref", MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
			startActivity(new Intent(this, HomePageActivity.class));
			finish();
		}
	}

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so an identity check
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView page = new ImageView(GuideActivity.this);
			// FIT_XY stretches each image to fill the page, whatever its aspect ratio.
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(PAGES[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
