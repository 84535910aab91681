/*
 * Binds a list of specification entries for one dish into rows that show the dish name with the
 * specification, a settlement price, a struck-through original price and a choose icon. Selection
 * state is spread over static id lists in ListSearchDishesAdapter and ExpandableAdapter2 and over
 * mFocus, whose FocusChoose records are keyed by the positions held in mIndexmap. A click on the
 * icon builds a SelectedDishes from the row and either deselects or selects it, then reports the
 * result to mHandler with a message code. mItem picks the mode: 1 keys records by group and child
 * position, 2 by group position only.
 */
package com.rallavia.yanyu_new_android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.platform.domain.store.view.CommodityItemView;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.bean.FocusChoose;
import com.rallavia.yanyu_new_android.bean.SelectedDishes;
import com.rallavia.yanyu_new_android.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListNormsAdapter extends BaseAdapter{
	private Context mContext;
	private List<CommodityItemView> mList;

	private Handler mHandler;
	boolean isOnclick = false;
	/**
	 * Mode switch read by getView and the click handler; only the values 1 and 2 trigger focus
	 * lookups, and any other value skips them.
	 */
	private int mItem;
	/**
	 * Key "1" holds the group position and key "2" the child position that locate this list's
	 * FocusChoose record.
	 */
	Map<String,Integer> mIndexmap;
	private List<FocusChoose> mFocus;
	public static List<Integer> mIndexs2 = new ArrayList<Integer>();
	/**
	 * Row indexes chosen for this list, copied from the matching FocusChoose during binding and
	 * read again by the click handler.
	 */
	private List<Integer> mIndexs;
	private int mDishesTypeId;
	private String mName;
	private String mUnit;

	public ListNormsAdapter(List<CommodityItemView> list,String name,int dishesTypeId,String unit,int item,List<FocusChoose> focus,Map<String,Integer> indexMap,Context context,Handler handler){
		mList = list;
		mContext = context;
		mName = name;
		mHandler = handler;
		mUnit = unit;
		mItem = item;
		mFocus = focus;
		mIndexmap = indexMap;
		mDishesTypeId = dishesTypeId;
	}
	/**
	 * With this constructor mFocus and mIndexmap stay null and mDishesTypeId stays 0.
	 */
	public ListNormsAdapter(List<CommodityItemView> list,String name,String unit,int item,Context context,Handler handler){
		mList = list;
		mContext = context;
		mName = name;
		mHandler = handler;
		mUnit = unit;
		mItem = item;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Inflates and caches child views only for new rows; recycled rows reuse the holder stored
		// in the tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.dishes_list_item2, null,false);

			holder.iv_choose = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.tv_pt_tag = (TextView) convertView.findViewById(R.id.tv_pt_tag);
			holder.tv_pt_name = (TextView) convertView.findViewById(R.id.tv_pt_name);
			holder.tv_pt_newprice = (TextView) convertView.findViewById(R.id.tv_pt_newprice);
			holder.tv_pt_oldprice = (TextView) convertView.findViewById(R.id.tv_pt_oldprice);
			// The strike-through flag lives on the view's Paint, so setting it once at inflation
			// is enough for every later reuse.
			holder.tv_pt_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}


		// Looks up the record whose positions equal this list's; if none matches, mIndexs keeps
		// whatever value it held from an earlier bind.
		if(mItem==1){
			int groupPosition = mIndexmap.get("1").intValue();
			int childPosition = mIndexmap.get("2").intValue();	
			if(mFocus.size()>0){
				for (int i = 0; i<mFocus.size(); i++) {
					if(mFocus.get(i).getGroupPosition()==groupPosition&&mFocus.get(i).getChildPosition()==childPosition){
						mIndexs = mFocus.get(i).getIndexs();
						break;
					}			
				}
			}
		}else if(mItem==2){
			int groupPosition = mIndexmap.get("1").intValue();
			if(mFocus.size()>0){
				for (int i = 0; i<mFocus.size(); i++) {
					if(mFocus.get(i).getGroupPosition()==groupPosition){
						mIndexs = mFocus.get(i).getIndexs();
						break;	 
					}			
				}
			}
		}
		LogUtil.d("wl", "菜品规格11111："+mIndexmap.get("1")+"--"+mIndexmap.get("2"));

		if(mIndexs!=null&&mIndexs.contains(position)){
			LogUtil.d("wl", "菜品规格222222："+"----"+mIndexs.toString());
			holder.iv_choose.setBackgroundResource(R.drawable.hssd_order_choose);
		}else{
			LogUtil.d("wl", "菜品规格3333333：");
			holder.iv_choose.setBackgroundResource(R.drawable.hssd_order_grey);
		}


		final CommodityItemView commodityItemView = mList.get(position);

		// The icon ends up following focusIds alone: an empty list gives grey, otherwise the loop
		// greys each non-matching pass and stops on the first id equal to this row's id, so the
		// final state is chosen exactly when the id is present.
		if(ListSearchDishesAdapter.focusIds.size()<1){

			holder.iv_choose.setBackgroundResource(R.drawable.hssd_order_grey);

		}
		for (int i = 0; i < ListSearchDishesAdapter.focusIds.size(); i++) {
			if(ListSearchDishesAdapter.focusIds.get(i).equals(commodityItemView.getId())){
				holder.iv_choose.setBackgroundResource(R.drawable.hssd_order_choose);
				break;
			}else{

				holder.iv_choose.setBackgroundResource(R.drawable.hssd_order_grey);
			}
		}

		float price = commodityItemView.getPrice();

		float payment = commodityItemView.getAprice() != null ? commodityItemView.getAprice() : price;
		// 若aprice不为空，则用aprice（打折价）作为结算价，否则用price作为结算价
	
		holder.tv_pt_name.setText(mName+"("+commodityItemView.getNormsName()+")");
		holder.tv_pt_newprice.setText("￥"+payment);
		holder.tv_pt_oldprice.setText("￥"+price);
		// Compares floats directly, e.g. price 20.0 with aprice 16.0 shows both prices, while
		// equal values hide the old one; a dish type id of 500 always hides it.
		if(price != payment && mDishesTypeId != 500){
			holder.tv_pt_oldprice.setVisibility(View.VISIBLE);
		}else{
			holder.tv_pt_oldprice.setVisibility(View.GONE);
		}

		// The row position travels in the icon's tag because a recycled view is rebound to a new
		// position and gets a fresh tag on each bind.
		holder.iv_choose.setTag(position);
		holder.iv_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LogUtil.d("wl", "菜品规格44444444："+mIndexmap.get("1")+"--"+mIndexmap.get("2"));
				int index = (Integer) v.getTag();

				String title = mName+"("+mList.get(index).getNormsName()+")";
				long id = 201;
				long itemId = mList.get(index).getId();
				float itemDUnitPrice = mList.get(index).getPrice();
				int itemSubNum = 1;
				// A missing active price falls back to the unit price, which the next branch
				// treats as no special offer.
				float activePrice = mList.get(index).getActivePrice() !=null ? mList.get(index).getActivePrice() : itemDUnitPrice;
				String unit = mUnit;
				String norm = mList.get(index).getNormsName();
				int effectiveNum = 0;
				// Without an offer effectiveNum stays 0; with one it is the smaller of the initial
				// amount and the per-person limit, a limit of 0 meaning no limit, e.g. amount 10
				// and limit 3 give 3, amount 2 and limit 3 give 2.
				if(itemDUnitPrice == activePrice){
					//非特价活动
					mList.get(index).getRemainAmount();
				}else if(mList.get(index).getAperLimit()==0){
					effectiveNum = mList.get(index).getAinitAmount();
				}else if(mList.get(index).getAinitAmount()>=mList.get(index).getAperLimit()){
					effectiveNum = mList.get(index).getAperLimit();
				}else{
					effectiveNum = mList.get(index).getAinitAmount();
				}
				final SelectedDishes dishes = new SelectedDishes(id, title,itemId,itemDUnitPrice , itemSubNum, 
						activePrice, unit, norm, mDishesTypeId);
				dishes.setEffectiveNum(effectiveNum);


				// First deselect path: in mode 1 the id must be in both focusIds and focusIds3; it
				// is removed from both, the count zeroed and code 5 sent.
				if(mItem==1){
					for (int j = 0; j < ListSearchDishesAdapter.focusIds.size(); j++) {
						if(ListSearchDishesAdapter.focusIds3.contains(ListSearchDishesAdapter.focusIds.get(j))&&ListSearchDishesAdapter.focusIds.get(j).equals(dishes.getItemId())){
							ListSearchDishesAdapter.focusIds3.remove(ListSearchDishesAdapter.focusIds.get(j));
							// Removes by position j, and the immediate return keeps the shifted
							// positions from affecting the loop.
							ListSearchDishesAdapter.focusIds.remove(j);
							dishes.setNum(0);
							Message msg = Message.obtain();
							msg.what = 5;
							msg.obj = dishes;
							mHandler.sendMessage(msg);
							return;
						}
					}
				}else if(mItem==2){
					// Mode 2 mirrors the path above using focusIds2 and message code 2.
					for (int j = 0; j < ListSearchDishesAdapter.focusIds.size(); j++) {
						if(ExpandableAdapter2.focusIds2.contains(ListSearchDishesAdapter.focusIds.get(j))&&ListSearchDishesAdapter.focusIds.get(j).equals(dishes.getItemId())){
							ExpandableAdapter2.focusIds2.remove(ListSearchDishesAdapter.focusIds.get(j));
							ListSearchDishesAdapter.focusIds.remove(j);
							dishes.setNum(0);
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = dishes;
							mHandler.sendMessage(msg);
							return;
						}
					}
				}

				// Second deselect path, taken when the row index is recorded in mIndexs and its id
				// is still in focusIds.
				if(mIndexs!=null&&mIndexs.contains(index)&&ListSearchDishesAdapter.focusIds.contains(dishes.getItemId())){

					LogUtil.d("wl", "----取消1111111----");
					// Boxing forces List.remove(Object); passing a bare int would call remove(int)
					// and drop whichever element sits at that position.
					ListSearchDishesAdapter.focusIds.remove(Long.valueOf(dishes.getItemId()));
					mIndexs.remove(Integer.valueOf(index));

					// If mItem is neither 1 nor 2 the message goes out with what left at 0.
					Message msg=Message.obtain();
					if(mItem==1){
						ExpandableAdapter2.focusIds2.remove(Long.valueOf(dishes.getItemId()));
						dishes.setNum(0);
						msg.what = 5;

					}else if(mItem==2){
						ListSearchDishesAdapter.focusIds3.remove(Long.valueOf(dishes.getItemId()));
						dishes.setNum(0);
						msg.what = 2;
					}

					msg.obj=dishes;
					mHandler.sendMessage(msg);

				}else{
					LogUtil.d("wl", "----选中111111----");
					if(mItem==1){
						//判断有无
						if(mFocus.size()>0){
							for (int i = 0; i<mFocus.size(); i++) {
								if(mFocus.get(i).getGroupPosition()==mIndexmap.get("1").intValue()&&mFocus.get(i).getChildPosition()==mIndexmap.get("2").intValue()){ //有父子组合更新children

									ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
									ExpandableAdapter2.focusIds2.add(dishes.getItemId());


									// Adds the index only once, so repeated clicks do not
									// duplicate it in the record.
									List<Integer> indexs= mFocus.get(i).getIndexs();
									if(!indexs.contains(index)){
										indexs.add(Integer.valueOf(index));
										mFocus.get(i).setIndexs(indexs);
									}

									dishes.setFocusChoose(mFocus.get(i));
									dishes.setFocusType(2);
									dishes.setNormIndex(index);
									break;
								}else if(i==mFocus.size()-1){

									ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
									ExpandableAdapter2.focusIds2.add(dishes.getItemId());


									// 上面的循环都跑完了，并没有找到自己的位置
									FocusChoose focusChoose = new FocusChoose();
									List<Integer> indexs = new ArrayList<Integer>();
									indexs.add(index);
									focusChoose.setGroupPosition(mIndexmap.get("1").intValue());
									focusChoose.setChildPosition(mIndexmap.get("2").intValue());
									focusChoose.setIndexs(indexs);
									mFocus.add(focusChoose);

									dishes.setFocusChoose(focusChoose);
									dishes.setFocusType(2);
									dishes.setNormIndex(index);
									break;
								}
							}


						}else{
							ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
							ExpandableAdapter2.focusIds2.add(dishes.getItemId());

							//没有找到，create
							FocusChoose focusChoose = new FocusChoose();
							List<Integer> indexs = new ArrayList<Integer>();
							indexs.add(index);
							focusChoose.setGroupPosition(mIndexmap.get("1").intValue());
							focusChoose.setChildPosition(mIndexmap.get("2").intValue());
							focusChoose.setIndexs(indexs);
							mFocus.add(focusChoose);

							dishes.setFocusChoose(focusChoose);
							dishes.setFocusType(2);
							dishes.setNormIndex(index);
						}
						// Code 4 reports a mode 1 selection with its FocusChoose, focus type 2 and
						// row index attached.
						Message msg = Message.obtain();
						msg.what = 4;
						msg.obj = dishes;
						mHandler.sendMessage(msg);
					}else if(mItem==2){
						//判断有无
						if(mFocus.size()>0){
							for (int i = 0; i<mFocus.size(); i++) {
								if(mFocus.get(i).getGroupPosition()==mIndexmap.get("1").intValue()){
									ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
									ListSearchDishesAdapter.focusIds3.add(dishes.getItemId());


									List<Integer> indexs= mFocus.get(i).getIndexs();
									if(!indexs.contains(index)){
										indexs.add(Integer.valueOf(index));
										mFocus.get(i).setIndexs(indexs);
									}
									dishes.setFocusChoose(mFocus.get(i));
									dishes.setFocusType(2);
									dishes.setNormIndex(index);
									break;
								}else if(i==mFocus.size()-1){
									// 上面的循环都跑完了，并没有找到自己的位置
									ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
									ListSearchDishesAdapter.focusIds3.add(dishes.getItemId());


									FocusChoose focusChoose = new FocusChoose();
									List<Integer> indexs = new ArrayList<Integer>();
									indexs.add(index);
									focusChoose.setGroupPosition(mIndexmap.get("1").intValue());
									focusChoose.setIndexs(indexs);
									mFocus.add(focusChoose);

									dishes.setFocusChoose(focusChoose);
									dishes.setFocusType(2);
									dishes.setNormIndex(index);
									break;
								}
							}


						}else{
							//没有找到，create
							ListSearchDishesAdapter.focusIds.add(dishes.getItemId());
							ListSearchDishesAdapter.focusIds3.add(dishes.getItemId());


							FocusChoose focusChoose = new FocusChoose();
							List<Integer> indexs = new ArrayList<Integer>();
							indexs.add(index);
							focusChoose.setGroupPosition(mIndexmap.get("1").intValue());
							focusChoose.setIndexs(indexs);
							dishes.setFocusChoose(focusChoose);
							dishes.setFocusType(2);
							dishes.setNormIndex(index);
							mFocus.add(focusChoose);

						}
						// Code 1 reports a mode 2 selection.
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = dishes;
						mHandler.sendMessage(msg);
					}
				}
			}
		});


		return convertView;
	}

	/**
	 * Holds child views found once per inflated row so binding avoids repeated findViewById calls.
	 */
	private class ViewHolder {
		RelativeLayout rl_putong;
		TextView tv_pt_tag;
		TextView tv_pt_name;
		TextView tv_pt_newprice;
		TextView tv_pt_oldprice;
		ImageView iv_choose;
	}
}
