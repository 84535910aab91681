/*
 * Binds a list of StoreWrap to rows of the restaurant_list_item layout. Each row loads a
 * 1100-pixel main picture and a 300-pixel logo through the ImageLoader singleton, both using one
 * DisplayImageOptions built in the constructor. Three badge views are filled from partner, coupon
 * and booking flags. The partner badge, when present, takes the first slot and pushes the other
 * two right. The row also shows the name with an optional sub-name, the advertising text or a
 * fallback, a plain score, per-person spend and the address. The nested listener fades each URI in
 * only on its first successful load, using a static list shared by all instances of this adapter.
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

public class RestaurantListAdapter extends BaseAdapter 
{
	// 上下文
	private Context mContext;
	// 选择餐厅的数据源
	private List<StoreWrap> mList;
	// 异步加载图片
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * @param context
	 *            上下文
	 * @param list
	 *            数据源
	 */
	public RestaurantListAdapter(Context context,List<StoreWrap> list) 
	{
		this.mContext = context;
		this.mList =list;
		// The same options serve both the main picture and the logo. They reset the view before
		// loading, cache on disk and in memory, use RGB_565 and a 300 ms fade, and fall back to
		// one placeholder for empty or failed URIs.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
		.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}
	/**
	 * Set in the constructor; each of the two displayImage calls per row reads it.
	 */
	DisplayImageOptions options;
	@Override
	public int getCount() 
	{
		// The list must be non-null; its size is the row count.
		return mList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		//判断是否有缓存
		if (convertView == null) 
		{
			holder = new ViewHolder();
			//items的视图
			convertView = LayoutInflater.from(mContext).inflate(R.layout.restaurant_list_item, null);
			// 餐厅图片
			holder.iv_item_image = (ImageView) convertView.findViewById(R.id.iv_item_image);
			//餐厅Logo图片
			holder.iv_restaurant_logo = (ImageView) convertView.findViewById(R.id.iv_restaurant_logo);
			//餐厅标签图标
			holder.iv_state1 = (ImageView) convertView.findViewById(R.id.iv_state1);
			holder.iv_state2 = (ImageView) convertView.findViewById(R.id.iv_state2);
			holder.iv_state3 = (ImageView) convertView.findViewById(R.id.iv_state3);
			// 餐厅名称
			holder.tv_restaurant_name = (TextView) convertView.findViewById(R.id.tv_restaurant_name);
			// 餐厅描述
			holder.tv_restaurant_description = (TextView) convertView.findViewById(R.id.tv_restaurant_description);
			// 评分
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			// 人均消费
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			// 餐厅地址
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			// Tagging the holder lets recycled rows skip inflation and the eleven-view lookup.
			convertView.setTag(holder);
		}else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 店铺信息
		StoreWrap storeWrap = mList.get(position);
		LogUtil.d("wl", "餐厅item:"+position);
		// 填充数据源
		if (storeWrap.getStorePictureDefault() != null) 
		{
			String url = "http://files.example/"+storeWrap.getStorePictureDefault().getPicture()+"?h=1100&w=1100";
			// The main picture is requested at 1100 by 1100 from the fixed host prefix plus the
			// stored path.
			mImageLoader.displayImage(url, holder.iv_item_image, options, animateFirstListener);
		}else
		{
			// An empty URI shows the empty-URI placeholder, clearing a picture left from a
			// recycled row.
			mImageLoader.displayImage("",holder.iv_item_image, options, animateFirstListener);
		}
		
		// 餐厅Logo图片
		if (storeWrap.getStorePictureLogo() != null) 
		{
			// The logo is requested at a smaller 300 by 300 from the same host prefix.
			String url = "http://files.example/"+storeWrap.getStorePictureLogo().getPicture()+"?h=300&w=300";
			mImageLoader.displayImage(url, holder.iv_restaurant_logo, options, animateFirstListener);
		}else
		{
			mImageLoader.displayImage("",holder.iv_restaurant_logo, options, animateFirstListener);
		}
		
		// A null coupon or booking flag counts as 0, meaning absent.
		int isCoupon = 0;//优惠券 1有，0没有
		if(storeWrap.getStoreView().getIsCoupon() != null)
		{
			isCoupon = storeWrap.getStoreView().getIsCoupon();
		}
		int bookingTable = 0;//餐位 1有，0没有
		if(storeWrap.getStoreView().getBookingTable() != null)
		{
			bookingTable = storeWrap.getStoreView().getBookingTable();
		}
		
		// A null partner flag counts as 0. Any value other than 0 or 1 matches neither branch
		// below, and the three badge views are left as they were.
		int isPartner = 0;//签约商家 1是，0即不是
		if(storeWrap.getStoreView().getIsPartner() != null)
		{
			isPartner = storeWrap.getStoreView().getIsPartner();
		}
		
		// For a non-partner, slot 3 is always hidden and the coupon and booking badges fill slots
		// 1 and 2 from the left.
		if(isPartner == 0)
		{
			holder.iv_state3.setVisibility(View.GONE);
			if(isCoupon == 1 && bookingTable == 1)
			{
				holder.iv_state1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_h));
				holder.iv_state1.setVisibility(View.VISIBLE);
				holder.iv_state2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_d));
				holder.iv_state2.setVisibility(View.VISIBLE);
			}else if(isCoupon == 1)
			{
				holder.iv_state1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_h));
				holder.iv_state1.setVisibility(View.VISIBLE);
				holder.iv_state2.setVisibility(View.GONE);
			}else if(bookingTable == 1)
			{
				holder.iv_state1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_d));
				holder.iv_state1.setVisibility(View.VISIBLE);
				holder.iv_state2.setVisibility(View.GONE);
			}else
			{
				holder.iv_state1.setVisibility(View.GONE);
				holder.iv_state2.setVisibility(View.GONE);
			}
		}else if(isPartner == 1)
		{
			// For a partner, slot 1 always holds the partner badge and coupon and booking shift to
			// slots 2 and 3. Example: coupon 0 and booking 1 gives partner, then booking, then
			// slot 3 hidden.
			holder.iv_state1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_v));
			holder.iv_state1.setVisibility(View.VISIBLE);
			if(isCoupon == 1 && bookingTable == 1)
			{
				holder.iv_state2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_h));
				holder.iv_state2.setVisibility(View.VISIBLE);
				holder.iv_state3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_d));
				holder.iv_state3.setVisibility(View.VISIBLE);
			}else if(isCoupon == 1)
			{
				holder.iv_state2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_h));
				holder.iv_state2.setVisibility(View.VISIBLE);
				holder.iv_state3.setVisibility(View.GONE);
			}else if(bookingTable == 1)
			{
				holder.iv_state2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_fxct_d));
				holder.iv_state2.setVisibility(View.VISIBLE);
				holder.iv_state3.setVisibility(View.GONE);
			}else
			{
				holder.iv_state2.setVisibility(View.GONE);
				holder.iv_state3.setVisibility(View.GONE);
			}
		}
		
		// 餐厅名称
		String store_namesub = storeWrap.getStoreView().getNameSub();
		String store_name = storeWrap.getStoreView().getName();
		// Example: name "A" with sub-name "B" becomes "A(B)"; a null or empty sub-name leaves "A".
		if(!TextUtils.isEmpty(store_namesub))
		{
			store_name = store_name+"("+store_namesub+")";
		}
		
		holder.tv_restaurant_name.setText(store_name);
		// 餐厅描述
		String restaurant_description =storeWrap.getStoreView().getAdvertising();
		// Only null falls back to "暂无介绍"; an empty advertising string is shown as empty.
		if (restaurant_description != null) 
		{
			holder.tv_restaurant_description.setText(restaurant_description);//餐厅描述
		}else 
		{
			holder.tv_restaurant_description.setText("暂无介绍");//餐厅描述
		}
		
		// 评分
		if (storeWrap.getStoreScore() != null) 
		{
			float score =storeWrap.getStoreScore().getScore();
			// The score is truncated with no percent sign, so 95.7 shows "95"; a missing score
			// shows "100".
			holder.tv_score.setText((int)score+"");// 评分
		}else 
		{
			holder.tv_score.setText("100");// 评分
		}
		
		// 人均
		float price = 0l;
		if (storeWrap.getStoreView().getPerPay() != null) 
		{
			price =storeWrap.getStoreView().getPerPay().floatValue();
		}
		holder.tv_price.setText("人均￥"+(int)price);// 价格
		// 餐厅地址
		String address =storeWrap.getStoreView().getAddress();
		holder.tv_address.setText(address);
		return convertView;
	}
	static class ViewHolder 
	{
		ImageView iv_item_image;//餐厅图片
		ImageView iv_restaurant_logo;//餐厅Logo图片
		ImageView iv_state1;//状态标签1(是否是合作商家)
		ImageView iv_state2;//状态标签2
		ImageView iv_state3;//状态标签3
		TextView tv_restaurant_name;//餐厅名称
		TextView tv_restaurant_description;//餐厅描述
		TextView tv_score;//推荐系数
		TextView tv_price;//人均消费
		TextView tv_address;//餐厅地址
	}
	/**
	 * Each adapter gets its own listener object, but the record of already-faded URIs is static.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * 异步加载图片的实现类
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener 
	{

		/**
		 * Synchronized linked list, checked with a linear contains; entries are only ever added
		 * here.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
		{
			// Failed loads are not recorded, so a later success of the same URI still gets the
			// fade.
			if (loadedImage != null) 
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) 
				{
					// Fades for 500 ms on a URI's first successful display, then records it so
					// rebinds show it without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
