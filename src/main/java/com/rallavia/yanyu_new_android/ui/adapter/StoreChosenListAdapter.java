/*
 * Binds a list of StoreWrap records to the rows of a list view, one row per store, and reuses
 * inflated rows through a ViewHolder kept in each row's tag. getView loads the picture through the
 * shared ImageLoader and shows up to two feature badges from the coupon and booking flags. It also
 * formats the name, score, per-person price and address text. Image loads report to
 * AnimateFirstDisplayListener, whose static record of shown URIs limits its extra fade to the
 * first completed load of each URI, across all adapter instances. The list is held by reference,
 * so later changes to it show after notifyDataSetChanged.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class StoreChosenListAdapter extends BaseAdapter {

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Each adapter gets its own listener, but the record of shown URIs that the listener checks is
	 * static and shared.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	DisplayImageOptions options;

	private Context mContext;
	private List<StoreWrap> mList;// 餐厅详细信息

	public StoreChosenListAdapter(Context context, List<StoreWrap> list) {
		this.mContext = context;
		this.mList = list;
		// Built once per adapter and passed with every load. A null or empty URI shows the
		// placeholder drawable and a failed load shows the error drawable. The view is reset
		// before each load, so a recycled row does not keep the previous store's picture. Results
		// are cached in memory and on disk, decoded as RGB_565 and scaled exactly to the view.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
				.showImageOnFail(R.drawable.ic_error)
				.resetViewBeforeLoading()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
	}

	@Override
	public int getCount() {
		// There is no null check, so the list must be non-null before the adapter is attached to a
		// view.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means no row is available for reuse. The holder is built once here
		// and stored as the tag, so later binds of this row skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.storechosen_list_item, null);
			// 展示餐厅图标
			viewHolder.iv_ct_image = (ImageView) convertView
					.findViewById(R.id.iv_ct_image);
			// 展示餐厅特色
			viewHolder.iv_state1 = (ImageView) convertView
					.findViewById(R.id.iv_state1);
			viewHolder.iv_state2 = (ImageView) convertView
					.findViewById(R.id.iv_state2);
			viewHolder.iv_state3 = (ImageView) convertView
					.findViewById(R.id.iv_state3);
			// 餐厅名称
			viewHolder.tv_restaurant_name = (TextView) convertView
					.findViewById(R.id.tv_restaurant_name);
			// 餐厅评分
			viewHolder.tv_score = (TextView) convertView
					.findViewById(R.id.tv_score);
			// 人均消费
			viewHolder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price2);

			// 餐厅地址
			viewHolder.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			viewHolder.tv_classily = (TextView) convertView
					.findViewById(R.id.tv_classily);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		StoreWrap currentStore = mList.get(position);
		LogUtil.d("wl", "餐厅item:" + position);
		// 设置餐厅图片
		if (currentStore.getStorePictureDefault() != null) {
			String imageUri = "http://files.shop.example/"
					+ currentStore.getStorePictureDefault().getPicture();
			mImageLoader.displayImage(imageUri, viewHolder.iv_ct_image,
					options, animateFirstListener);
		} else {// 没有图片时，默认设置为空
			mImageLoader.displayImage("", viewHolder.iv_ct_image, options,
					animateFirstListener);
		}
		//设置餐厅特色
		int couponflag = currentStore.getStoreView().getIsCoupon();
		int bookingTableFlag = currentStore.getStoreView().getBookingTable();
		// Both badges are hidden first because a recycled row may still show another store's
		// badges. Only a flag equal to 1 turns a badge back on: badge 1 for coupon, badge 2 for
		// booking. Any other value leaves it hidden.
		viewHolder.iv_state1.setVisibility(View.GONE);
		viewHolder.iv_state2.setVisibility(View.GONE);
		// 限时折扣和预定都有的时候
		if (couponflag == 1 && bookingTableFlag == 1) {
			viewHolder.iv_state1.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.hssd_fxct_h));
			viewHolder.iv_state1.setVisibility(View.VISIBLE);
			viewHolder.iv_state2.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.hssd_fxct_d));
			viewHolder.iv_state2.setVisibility(View.VISIBLE);
		} else if (couponflag == 1) {// 只有限时折扣
			viewHolder.iv_state1.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.hssd_fxct_h));
			viewHolder.iv_state1.setVisibility(View.VISIBLE);
		} else if (bookingTableFlag == 1) {// 只有预定
			viewHolder.iv_state2.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.hssd_fxct_d));
			viewHolder.iv_state2.setVisibility(View.VISIBLE);
		}
		// 餐厅分类
		String classily = currentStore.getStoreView().getCategoryA();
		if (!TextUtils.isEmpty(classily)) {
		}
		//餐厅名称
		String branchName = currentStore.getStoreView().getNameSub();
		String name = currentStore.getStoreView().getName();
		// The sub name is added in parentheses only when it is non-empty; for example, name "X"
		// with sub name "Y" gives "X(Y)".
		if (!TextUtils.isEmpty(branchName)) {
			name = name + "(" + branchName + ")";
		}
		viewHolder.tv_restaurant_name.setText(name);
		//餐厅评分
		if (currentStore.getStoreScore() != null) {
			float score = currentStore.getStoreScore().getScore();
			// The cast truncates toward zero, so a score of 87.9 shows as "87%". A store with no
			// score record shows "100%".
			viewHolder.tv_score.setText((int) score + "%");
		} else {
			viewHolder.tv_score.setText("100%");
		}
		//餐厅人均消费
		float perpay = currentStore.getStoreView().getPerPay();
		// Float concatenation prints the decimal form; for example, a per-person price of 58 shows
		// as "￥58.0".
		viewHolder.tv_price.setText("￥" + perpay);
		//餐厅地址
		String cityName = currentStore.getStoreView().getAreaC();
		String detailAddress = currentStore.getStoreView().getAddress();
		// City and street address are joined with one space; a null part would print as "null".
		detailAddress = cityName + " " + detailAddress;
		viewHolder.tv_address.setText(detailAddress);
		return convertView;
	}

	static class ViewHolder {
		//餐厅图标
		ImageView iv_ct_image;
		//餐厅特色展示
		ImageView iv_state1, iv_state2, iv_state3;
		//餐厅名称
		TextView tv_restaurant_name;
		//餐厅评分
		TextView tv_score;
		//人均消费
		TextView tv_price;
		//餐厅地址
		TextView tv_address;
		//餐厅分类
		TextView tv_classily;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// Only a successful load with a bitmap is counted, so a failed load does not mark its
			// URI as shown.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A URI counts as new until its first successful display is recorded. Later loads
				// of the same URI, such as when a row scrolls back into view, skip this extra 500
				// ms animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
