/*
 * A vertical LinearLayout that builds one child view per adapter item and rebuilds all of them
 * whenever the adapter reports a change. Rows are not recycled, so every row exists at once. The
 * item selector applies at the next build, and the click listener is read when a row is clicked.
 */
package com.rallavia.yanyu_new_android.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的列表：把适配器的全部子项排成一列，放在 ScrollView 中使用
 */
public class RigidListView extends LinearLayout {

	public interface OnItemClickListener {
		void onItemClick(View view, ListAdapter adapter, int position);
	}

	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private int itemSelector;
	/**
	 * Rebuilds every row whenever the adapter calls notifyDataSetChanged.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			bindItems();
		}
	};

	public RigidListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering first stops a replaced adapter from rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// The adapter must not be null.
		adapter.registerDataSetObserver(observer);
		bindItems();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * 子项的背景
	 */
	public void setItemSelector(int resId) {
		// Only stored; it takes effect on the next build, so call it before setAdapter.
		itemSelector = resId;
	}

	/**
	 * 子项之间的分隔
	 */
	public void setDivider(int resId) {
		// Uses LinearLayout's own dividers, shown between rows only.
		setDividerDrawable(getResources().getDrawable(resId));
		setShowDividers(SHOW_DIVIDER_MIDDLE);
	}

	private void bindItems() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// convertView is null, so every row is a new view.
			final View item = adapter.getView(i, null, this);
			if (itemSelector != 0) {
				item.setBackgroundResource(itemSelector);
			}
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The listener is read at click time, so setting it after setAdapter still
						// works.
						onItemClickListener.onItemClick(item, adapter, position);
					}
				}
			});
			addView(item);
		}
	}
}
