/*
 * Binds selected dishes to rows with alternating backgrounds, a name, a price with an optional
 * unit, and a count with plus and minus buttons. The buttons never change the SelectedDishes item
 * itself. They compute the next count from the item's current num, show it in the row, and post
 * the item to the host Handler with what 4 for add or what 5 for subtract. The stored count
 * changes only if the host updates the item, and until then a second tap computes from the same
 * num.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.SelectedDishes;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ListSelectedDishesAdapter extends BaseAdapter {
	private List<SelectedDishes> mList;
	private Context mContext;
	boolean isOnclick=false;
	private  Handler mHandler;
	/**
	 * Shared by all rows and by both buttons; it holds only the last count computed by a tap.
	 */
	int num=0;
	
	public ListSelectedDishesAdapter(List<SelectedDishes> list,Context context,Handler handler) {
		this.mList=list;
		this.mContext=context;
		this.mHandler = handler;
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
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.selected_dishes_list_item, null,false);
			holder.iv_btn_add=(ImageView)convertView.findViewById(R.id.iv_btn_add);
			holder.iv_btn_sub=(ImageView)convertView.findViewById(R.id.iv_btn_sub);
			holder.tv_dishesname=(TextView)convertView.findViewById(R.id.tv_dishesname);
			holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
			holder.tv_dishes_num=(TextView)convertView.findViewById(R.id.tv_dishes_num);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// Even rows get one background colour and odd rows the other; positions are never
		// negative, so the else-if catches every odd row.
		if(position%2==0){
			convertView.setBackgroundResource(R.color.hssd_selected_item1_bg);
		}
		else if(position%2==1){
			convertView.setBackgroundResource(R.color.hssd_selected_item2_bg);
		}
		holder.tv_dishesname.setText(mList.get(position).getItemTitle());
		// e.g. payment 12 with unit kg shows ￥12/kg, and with no unit just ￥12.
		if(!TextUtils.isEmpty(mList.get(position).getUnit())){
			holder.tv_price.setText(
					"￥"+mList.get(position).getPayment()+"/"+mList.get(position).getUnit());
		}
		else{
			holder.tv_price.setText(
					"￥"+mList.get(position).getPayment());
		}
		
		holder.tv_dishes_num.setText(mList.get(position).getNum()+"");


		holder.iv_btn_add.setTag(position);
		holder.iv_btn_sub.setTag(position);
		// The count view is captured by the listeners so a tap updates this row directly;
		// listeners are reset on each bind, so a recycled view always refers to its current row.
		final TextView sum=holder.tv_dishes_num;
		holder.iv_btn_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "dishesAddButton");
				int index=(int)v.getTag(); 
				num=mList.get(index).getNum();
				int residueNum=mList.get(index).getEffectiveNum();
				// Adding stops once the count reaches the effective number. With effectiveNum 3,
				// num 3 does nothing, while num 2 shows 3 and posts what 4.
				if(residueNum <= num){
					return;
				}
				num++;
				sum.setText(""+num);

				Message msg=Message.obtain();
				msg.what=4;
				msg.obj=mList.get(index);
				mHandler.sendMessage(msg);

			}
		});
		holder.iv_btn_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "dishesReduceButton");
				int index=(int)v.getTag();
				num=mList.get(index).getNum();
				// Subtracting never goes below zero; at zero the text is left as it is and no
				// message is sent.
				if(num>0){
					num--;
					sum.setText(""+num);
					Message msg=Message.obtain();
					msg.what=5;
					msg.obj = mList.get(index);
					mHandler.sendMessage(msg);
				}
			}
		});
		return convertView;
	}
	private class ViewHolder{
		ImageView iv_btn_add;
		ImageView iv_btn_sub;
		TextView tv_dishesname;
		TextView tv_price;
		TextView tv_dishes_num;
	}
}
