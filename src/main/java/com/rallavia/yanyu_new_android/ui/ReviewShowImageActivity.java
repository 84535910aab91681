/*
 * Shows a review's images full screen, one page per image, with the review text underneath.
 * onCreate runs three steps in order. initView builds the shared image options. initDate reads
 * imageUrls, contect and pagerPosition from the extras. initImageDate then attaches
 * ImagePagerAdapter and jumps to pagerPosition. The adapter needs imageUrls, so initDate must run
 * before initImageDate. Each page loads its URL with Universal Image Loader, shows a progress bar
 * while loading, and closes the activity when tapped.
 */
package com.rallavia.yanyu_new_android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 点评图片展示页面     
 * Class_Name: ReviewShowImageActivity
 */
public class ReviewShowImageActivity extends BaseActivity {
	
	/**
	 * Filled only from the extras. ImagePagerAdapter.getCount reads its length, so the caller must
	 * supply imageUrls.
	 */
	String[] imageUrls = null;
	DisplayImageOptions options;
	ViewPager viewPager;
	RelativeLayout relativeLayout;
	TextView tv_contect;
	
	/**
	 * Stays empty unless the extras supply the caption.
	 */
	String contect = "";
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Index of the first page to show. Bundle.getInt gives 0 when the key is missing.
	 */
	int pagerPosition= 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_show_image);
		initView();
		initDate();
		initImageDate();

	}

	private void initView(){
		viewPager=(ViewPager) findViewById(R.id.iv_show);
		tv_contect=(TextView) findViewById(R.id.tv_contect);
		relativeLayout=(RelativeLayout)findViewById(R.id.relativelayout);


		// Uses one placeholder for an empty URI and for a failed load, and clears the view before
		// each load. Images are cached on disk and in memory and scaled exactly to the view.
		// RGB_565 uses 2 bytes per pixel, half of ARGB_8888. Each image fades in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt).showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt).resetViewBeforeLoading().cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory().bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	private void initDate(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			imageUrls=bundle.getStringArray("imageUrls");
			contect=bundle.getString("contect");
			pagerPosition=bundle.getInt("pagerPosition");
			tv_contect.setText(contect);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		}
	}
	
	/**
	 * Set by MyPageChangeListener on each page selection and read by its scroll-state log.
	 */
	private int currentItem = 0;
	private void initImageDate() {
		// The adapter keeps the array that initDate read, so this must run after initDate.
		viewPager.setAdapter(new ImagePagerAdapter(this,imageUrls));
		viewPager.setCurrentItem(pagerPosition);
		viewPager.setOnPageChangeListener(new MyPageChangeListener());
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		private int oldPosition = 0;

		/**
		 * This method will be invoked when a new page becomes selected.
		 * position: Position index of the new selected page.
		 */
		public void onPageSelected(int position) {
			currentItem = position;
			oldPosition = position;
		}

		public void onPageScrollStateChanged(int arg0) {
			// Logs each scroll-state change together with the current page.
			Log.d("wl", "--------------" + arg0 + "---" + currentItem);
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}


	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;
		private Activity mContext;

		ImagePagerAdapter(Activity context, String[] images) {
			this.images = images;
			// Uses the enclosing activity's inflater. The context argument is kept only so a tap
			// can finish the activity.
			inflater = getLayoutInflater();
			mContext = context;
		}

		/**
		 * Removes the page view that instantiateItem added and returned as this page's key.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// One page per URL.
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// Inflated without attaching, because it is added to the pager by hand at index 0
			// below.
			View imageLayout = inflater.inflate(R.layout.item_pager_image2, view, false);
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			imageView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {			
					int tmp = viewPager.getCurrentItem();
					mContext.finish();
				}
			});
			// The loader callbacks drive the page's progress bar: it shows when loading starts and
			// hides on failure or on completion.
			mImageLoader.displayImage(images[position],imageView, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					switch (failReason.getType()) {
					}
					spinner.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
				}
			});

			((ViewPager) view).addView(imageLayout, 0);
			// The layout itself is the page key; isViewFromObject matches it by equals.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Keeps no pager state, which fits the empty restoreState.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

}
