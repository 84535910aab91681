/*
 * Binds store comments to list rows. Each row shows the user name, the creation time, a rating
 * label, the comment text and up to three picture thumbnails. The thumbnails are loaded
 * asynchronously by Universal Image Loader with one set of display options built in the
 * constructor. Each picture URL is the fixed base prefix followed by the picture path. Tapping a
 * thumbnail collects the URLs of all that comment's pictures into the imageUrls field and opens
 * ReviewShowImageActivity at the tapped picture's index, together with the comment text.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavia.platform.domain.sns.entity.StoreComments;
import com.rallavia.platform.domain.sns.entity.TbSnsStoreCommentPicture;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.ReviewShowImageActivity;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class ListReviewAdapter extends BaseAdapter {
	/**
	 * Prefix joined to each picture path by plain string concatenation; the path is appended as it
	 * is.
	 */
	private static final String imageBaseURL = "http://files.example/";
	private	List<StoreComments> mList;
	private Context mContext;
	/**
	 * Shared singleton instance of the image loader, used by every row.
	 */
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * Rebuilt on every thumbnail tap and shared across rows, so it holds only the URLs of the most
	 * recently tapped comment.
	 */
	String[] imageUrls=null;
	public ListReviewAdapter(List<StoreComments> list, Context context){
		this.mList=list;
		this.mContext=context;
		// Options are built once per adapter: a placeholder drawable for empty or failed URIs, the
		// view cleared before each load, disk and memory caching, exact scaling, RGB_565 bitmaps
		// at two bytes per pixel, and a 300 ms fade-in. Clearing before each load keeps a recycled
		// row from showing an old picture.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
				.showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
				.resetViewBeforeLoading().cacheOnDisc()
				// 本地缓存
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory()
				// 内存缓存
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).


				build();
	}
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its views cached only when there is no recycled row to reuse.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.review_list_item, null,false);
			holder.tv_phonenum=(TextView)convertView.findViewById(R.id.tv_phonenum);
			holder.tv_datetime=(TextView)convertView.findViewById(R.id.tv_datetime);
			holder.tv_state=(TextView)convertView.findViewById(R.id.tv_state);
			holder.tv_contect=(TextView)convertView.findViewById(R.id.tv_contect);
			holder.iv_show_image1=(ImageView)convertView.findViewById(R.id.iv_show_image1);
			holder.iv_show_image2=(ImageView)convertView.findViewById(R.id.iv_show_image2);
			holder.iv_show_image3=(ImageView)convertView.findViewById(R.id.iv_show_image3);
			holder.linearLayout=(LinearLayout)convertView.findViewById(R.id.linearLayout1);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.tv_datetime.setText(DateTool.DateToStr(mList.get(position).getCreateTime(), "yyyy-MM-dd HH:mm"));


		// A missing score defaults to 3, the top label. The float score is truncated toward zero,
		// e.g. 2.9 becomes 2 and shows the middle label. Scores outside 1 to 3 set no label.
		int score=3;
		if(mList.get(position).getTbSnsStoreTradeScore() != null){
			// getScore() must not be null when the score object exists.
			score=(int)mList.get(position).getTbSnsStoreTradeScore().getScore().floatValue();
		}
		switch (score) {
		case 1:
			holder.tv_state.setText("差评");
			break;
		case 2:
			holder.tv_state.setText("中评");
			break;
		case 3:
			holder.tv_state.setText("好评");
			break;
		default:
			break;
		}


		holder.tv_phonenum.setText(mList.get(position).getUserName());
		holder.tv_contect.setText(mList.get(position).getDetails());

		List<TbSnsStoreCommentPicture> tbSnsStoreCommentPictures = mList.get(position).getTbSnsStoreCommentPictures();

		// Only one, two or three pictures are shown. A null list, an empty list, or more than
		// three pictures hides the whole picture strip.
		if(tbSnsStoreCommentPictures != null && tbSnsStoreCommentPictures.size() == 1){
			holder.linearLayout.setVisibility(View.VISIBLE);
			String imageUrl1 = imageBaseURL+tbSnsStoreCommentPictures.get(0).getPicture();
			// Every branch sets the visibility of all three thumbnails, since a recycled row may
			// carry the state of a comment with a different picture count.
			holder.iv_show_image1.setVisibility(View.VISIBLE);
			holder.iv_show_image2.setVisibility(View.GONE);
			holder.iv_show_image3.setVisibility(View.GONE);
			mImageLoader.displayImage(imageUrl1,
					holder.iv_show_image1, options);

		}else if(tbSnsStoreCommentPictures != null && tbSnsStoreCommentPictures.size() == 2){
			holder.linearLayout.setVisibility(View.VISIBLE);
			String imageUrl1 = imageBaseURL+tbSnsStoreCommentPictures.get(0).getPicture();
			String imageUrl2 = imageBaseURL+tbSnsStoreCommentPictures.get(1).getPicture();
			holder.iv_show_image1.setVisibility(View.VISIBLE);
			holder.iv_show_image2.setVisibility(View.VISIBLE);
			holder.iv_show_image3.setVisibility(View.GONE);
			mImageLoader.displayImage(imageUrl1,
					holder.iv_show_image1, options);
			mImageLoader.displayImage(imageUrl2,
					holder.iv_show_image2, options);
		} else if(tbSnsStoreCommentPictures != null && tbSnsStoreCommentPictures.size() == 3){
			holder.linearLayout.setVisibility(View.VISIBLE);
			String imageUrl1 = imageBaseURL+tbSnsStoreCommentPictures.get(0).getPicture();
			String imageUrl2 = imageBaseURL+tbSnsStoreCommentPictures.get(1).getPicture();
			String imageUrl3 =  imageBaseURL+tbSnsStoreCommentPictures.get(2).getPicture();
			holder.iv_show_image1.setVisibility(View.VISIBLE);
			holder.iv_show_image2.setVisibility(View.VISIBLE);
			holder.iv_show_image3.setVisibility(View.VISIBLE);
			mImageLoader.displayImage(imageUrl1,
					holder.iv_show_image1, options);
			mImageLoader.displayImage(imageUrl2,
					holder.iv_show_image2, options);
			mImageLoader.displayImage(imageUrl3,
					holder.iv_show_image3, options);
		}else{
			holder.linearLayout.setVisibility(View.GONE);
		}
		// Position tags are set even when the strip is hidden; the listeners read the comment from
		// the list at click time.
		holder.iv_show_image1.setTag(position);
		holder.iv_show_image2.setTag(position);
		holder.iv_show_image3.setTag(position);

		// Listeners are replaced on every bind, and the three differ only in pagerPosition, which
		// is 0, 1 or 2 for the thumbnail tapped. For a comment with two pictures, tapping the
		// second builds an array of two URLs and opens the viewer at index 1.
		holder.iv_show_image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				// The array length equals the comment's picture count, so it may hold fewer than
				// three entries.
				imageUrls=new String[mList.get(position).getTbSnsStoreCommentPictures().size()];
				for(int i=0;i<mList.get(position).getTbSnsStoreCommentPictures().size();i++){
					imageUrls[i]=imageBaseURL+mList.get(position).getTbSnsStoreCommentPictures().get(i).getPicture();
				}
				Intent intent=new Intent(mContext,ReviewShowImageActivity.class);
				Bundle imageBundle=new Bundle();
				// The URLs go into a Bundle that is merged into the intent's extras under
				// imageUrls, next to pagerPosition and the comment text under contect.
				imageBundle.putStringArray("imageUrls", imageUrls);
				intent.putExtra("pagerPosition", 0);
				intent.putExtra("contect", mList.get(position).getDetails());
				intent.putExtras(imageBundle);
				mContext.startActivity(intent);
			}
		});
		// Same as the first thumbnail's listener, except that the viewer opens at index 1.
		holder.iv_show_image2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				imageUrls=new String[mList.get(position).getTbSnsStoreCommentPictures().size()];
				for(int i=0;i<mList.get(position).getTbSnsStoreCommentPictures().size();i++){
					imageUrls[i]=imageBaseURL+mList.get(position).getTbSnsStoreCommentPictures().get(i).getPicture();
				}
				Intent intent=new Intent(mContext,ReviewShowImageActivity.class);
				Bundle imageBundle=new Bundle();
				imageBundle.putStringArray("imageUrls", imageUrls);
				intent.putExtra("pagerPosition", 1);
				intent.putExtra("contect", mList.get(position).getDetails());
				intent.putExtras(imageBundle);
				mContext.startActivity(intent);
			}
		});
		// Same as the first thumbnail's listener, except that the viewer opens at index 2.
		holder.iv_show_image3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=(int)v.getTag();
				imageUrls=new String[mList.get(position).getTbSnsStoreCommentPictures().size()];
				for(int i=0;i<mList.get(position).getTbSnsStoreCommentPictures().size();i++){
					imageUrls[i]=imageBaseURL+mList.get(position).getTbSnsStoreCommentPictures().get(i).getPicture();
				}
				Intent intent=new Intent(mContext,ReviewShowImageActivity.class);
				Bundle imageBundle=new Bundle();
				imageBundle.putStringArray("imageUrls", imageUrls);
				intent.putExtra("pagerPosition", 2);
				intent.putExtra("contect", mList.get(position).getDetails());
				intent.putExtras(imageBundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's views found at inflate time, so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		LinearLayout linearLayout;
		TextView tv_phonenum;
		TextView tv_datetime;
		TextView tv_state;
		TextView tv_contect;
		ImageView iv_show_image1;
		ImageView iv_show_image2;
		ImageView iv_show_image3;
	}
}
