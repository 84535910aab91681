/*
 * Binds a list of StoreWrap to rows of the selection_restaurants layout. Each row shows the
 * default picture, loaded asynchronously through the ImageLoader singleton, and up to two badges
 * chosen from the coupon and booking flags. It also shows the name with an optional sub-name, a
 * percentage score, per-person spend and the address. The constructor builds one
 * DisplayImageOptions that every row reuses, and rows are recycled through a ViewHolder tag. The
 * nested listener fades an image in only the first time its URI loads successfully, tracked in a
 * static list shared by all instances of this adapter.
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

public class RecommendRestaurantListAdapter extends BaseAdapter 
{
	// 上下文
	private Context mContext;
	// 选择餐厅的数据源
	private List<StoreWrap> mList;
	// 异步图片加载
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * @param context
	 *            上下文
	 * @param list
	 *            数据源
	 */
	public RecommendRestaurantListAdapter(Context context,List<StoreWrap> list) 
	{
		this.mContext = context;
		this.mList = list;
		// The options show the placeholder drawable for an empty or failing URI. They reset the
		// view before loading so a recycled row does not flash its old picture, and cache on disk
		// and in memory. They also use exact scaling and RGB_565 (two bytes per pixel), with a 300
		// ms fade.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
		.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheInMemory()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Assigned once in the constructor and read by every displayImage call below.
	 */
	DisplayImageOptions options;
	@Override
	public int getCount() 
	{
		// The list must be non-null; its size alone decides how many rows the list view requests.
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
		// 判断是否有缓存
		if (convertView == null) 
		{
			holder = new ViewHolder();
			// 每个listview中的item的视图
			convertView = LayoutInflater.from(mContext).inflate(R.layout.selection_restaurants, null);
			// 图例 餐厅图片
			holder.iv_restaurannt_image = (ImageView) convertView.findViewById(R.id.iv_restaurannt_image);
			
			holder.iv_store_icon1 = (ImageView) convertView.findViewById(R.id.iv_store_icon1);
			holder.iv_store_icon2 = (ImageView) convertView.findViewById(R.id.iv_store_icon2);
			
			// 餐厅名称
			holder.tv_storename = (TextView) convertView.findViewById(R.id.tv_storename);
			// 好评 分数
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			// 价格
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			// 地址
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			// Ties the holder to the inflated view so later binds reuse the looked-up children.
			convertView.setTag(holder);
		} else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		StoreWrap storeWrap = mList.get(position);
		LogUtil.d("wl", "餐厅item:"+position);
		if (storeWrap.getStorePictureDefault() != null) 
		{
			// Appends the picture path to a fixed host prefix and asks for an image scaled to 1100
			// by 1100.
			String url = "http://files.example/"+storeWrap.getStorePictureDefault().getPicture()+"?h=1100&w=1100";
			mImageLoader.displayImage(url, holder.iv_restaurannt_image, options, animateFirstListener);
		}else
		{
			// An empty URI makes the loader show the options' empty-URI drawable, replacing any
			// picture left from a recycled row.
			mImageLoader.displayImage("",holder.iv_restaurannt_image, options, animateFirstListener);
		}
		
		// A null coupon or booking flag is treated as 0, meaning absent.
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
		
		// With both flags set, coupon goes to slot 1 and booking to slot 2. With one flag set,
		// that badge takes slot 1 and slot 2 is hidden. With neither, both are hidden. Every
		// branch sets both views, so recycled rows keep no stale badges.
		if(isCoupon == 1 && bookingTable == 1)
		{
			holder.iv_store_icon1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_jxct_coupon_icon));
			holder.iv_store_icon1.setVisibility(View.VISIBLE);
			holder.iv_store_icon2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_jxct_order_icon));
			holder.iv_store_icon2.setVisibility(View.VISIBLE);
		}else if(isCoupon == 1)
		{
			holder.iv_store_icon1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_jxct_coupon_icon));
			holder.iv_store_icon1.setVisibility(View.VISIBLE);
			holder.iv_store_icon2.setVisibility(View.GONE);
		}else if(bookingTable == 1)
		{
			holder.iv_store_icon1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.hssd_jxct_order_icon));
			holder.iv_store_icon1.setVisibility(View.VISIBLE);
			holder.iv_store_icon2.setVisibility(View.GONE);
		}else
		{
			holder.iv_store_icon1.setVisibility(View.GONE);
			holder.iv_store_icon2.setVisibility(View.GONE);
		}
		// 餐厅名称
		String store_namesub = storeWrap.getStoreView().getNameSub();
		String store_name = storeWrap.getStoreView().getName();
		// Example: name "A" with sub-name "B" becomes "A(B)"; a null or empty sub-name leaves just
		// "A".
		if(!TextUtils.isEmpty(store_namesub))
		{
			store_name = store_name+"("+store_namesub+")";
		}
		holder.tv_storename.setText(store_name);

		// 评分
		if (storeWrap.getStoreScore() != null) 
		{
			float score =storeWrap.getStoreScore().getScore();
			// The score is truncated, not rounded, so 95.7 shows "95%"; a missing score shows
			// "100%".
			holder.tv_score.setText((int)score+"%");
		}else 
		{
			holder.tv_score.setText("100%");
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

		ImageView iv_restaurannt_image;// 图例 餐厅图片
		ImageView iv_store_icon1;//优惠券图标
		ImageView iv_store_icon2;//预定图标
		TextView tv_storename;// 餐厅名称
		TextView tv_score;// 推荐系数
		TextView tv_price;// 人均消费
		TextView tv_address;// 餐厅地址
	}
	/**
	 * One listener per adapter, but the set of URIs it has already faded is static and shared.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * 异步加载图片的内部类
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener 
	{
		/**
		 * Synchronized wrapper around a linked list; contains is a linear scan, and nothing shown
		 * here ever removes entries.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
		{
			// Failed loads deliver no bitmap and are not recorded, so a later successful load of
			// the same URI still fades in.
			if (loadedImage != null)
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) 
				{
					// The 500 ms fade runs only on the first successful display of a URI; later
					// binds of the same URI appear without it.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
