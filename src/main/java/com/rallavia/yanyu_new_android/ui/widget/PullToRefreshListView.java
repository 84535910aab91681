/*
 * A ListView with a text header above the data and a text footer below it. Touches track how far
 * the user drags down from the top, moving the header through pull, release and refreshing states
 * and calling the listener on each move and on a release past the threshold. Scrolling to the end
 * while idle shows the footer and asks the listener for more. The caller ends either load with
 * onRefreshComplete; setIsLastPage stops further loading and setIsNeedHeadRefresh turns the pull
 * off.
 */
package com.rallavia.yanyu_new_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滑到底加载更多的列表。表头占第 0 行，数据从第 1 行起
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * onMoveRefresh runs on every downward move while tracking, onHeadRefresh once on a release
	 * past the threshold, and onFootRefresh when the end is reached.
	 */
	public interface OnPullRefreshListener {
		void onMoveRefresh();

		void onHeadRefresh();

		void onFootRefresh();
	}

	/** 表头状态：下拉刷新、松开刷新、刷新中、完成 */
	public static final int PULL_TO_REFRESH = 0;
	public static final int RELEASE_TO_REFRESH = 1;
	public static final int REFRESHING = 2;
	public static final int DONE = 3;

	/**
	 * Downward drag, in pixels from where tracking began, beyond which a release starts a refresh.
	 */
	private static final int RELEASE_DISTANCE = 120;

	private final TextView headView;
	private final TextView footView;
	private OnPullRefreshListener listener;
	/**
	 * Starts as DONE, which keeps the header hidden.
	 */
	private int headState = DONE;
	private boolean isLastPage = false;
	private boolean isNeedHeadRefresh = true;
	private boolean isLoadingMore = false;
	/**
	 * Y of the point where the pull began; -1 means no pull is being tracked.
	 */
	private float startY = -1;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = newTip(context);
		LinearLayout head = new LinearLayout(context);
		head.addView(headView);
		// The header is added as not selectable and takes adapter position 0, ahead of the data.
		addHeaderView(head, null, false);
		footView = newTip(context);
		LinearLayout foot = new LinearLayout(context);
		foot.addView(footView);
		addFooterView(foot, null, false);
		setOnScrollListener(this);
		// Applies the starting DONE state, which hides the header.
		changeHeaderViewByState();
	}

	private TextView newTip(Context context) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setPadding(0, 20, 0, 20);
		tip.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		tip.setVisibility(View.GONE);
		return tip;
	}

	public void setOnRefreshListener(OnPullRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * Only stores the state; call changeHeaderViewByState afterwards to update the text.
	 */
	public void setHeadState(int state) {
		headState = state;
	}

	public void setIsLastPage(boolean isLastPage) {
		// While true, reaching the end no longer loads more.
		this.isLastPage = isLastPage;
	}

	public void setIsNeedHeadRefresh(boolean isNeedHeadRefresh) {
		this.isNeedHeadRefresh = isNeedHeadRefresh;
	}

	/**
	 * 按表头状态显示提示
	 */
	public void changeHeaderViewByState() {
		switch (headState) {
		case PULL_TO_REFRESH:
			headView.setVisibility(View.VISIBLE);
			headView.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			headView.setVisibility(View.VISIBLE);
			headView.setText("松开刷新");
			break;
		case REFRESHING:
			headView.setVisibility(View.VISIBLE);
			headView.setText("正在刷新...");
			break;
		default:
			headView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 刷新或加载完成
	 */
	public void onRefreshComplete() {
		headState = DONE;
		changeHeaderViewByState();
		isLoadingMore = false;
		footView.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// During a refresh, or with the pull turned off, touches go straight to the ListView.
		if (isNeedHeadRefresh && headState != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only when the header row is the first visible row.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// When the drag started further down, tracking begins once the header scrolls into
				// view.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				if (startY >= 0 && ev.getY() - startY > 0) {
					// With a start at 100, a move to 250 gives 150 > 120 and RELEASE_TO_REFRESH,
					// while a move to 180 gives 80 and PULL_TO_REFRESH.
					headState = ev.getY() - startY > RELEASE_DISTANCE ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					changeHeaderViewByState();
					if (listener != null) {
						listener.onMoveRefresh();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A release past the threshold starts a refresh, and a shorter pull just hides the
				// header again.
				if (headState == RELEASE_TO_REFRESH) {
					headState = REFRESHING;
					changeHeaderViewByState();
					if (listener != null) {
						listener.onHeadRefresh();
					}
				} else if (headState == PULL_TO_REFRESH) {
					headState = DONE;
					changeHeaderViewByState();
				}
				startY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With header and footer, getAdapter() returns the wrapping adapter whose count includes
		// both, so count-1 is the footer row. isLoadingMore blocks repeat calls until
		// onRefreshComplete.
		if (scrollState == SCROLL_STATE_IDLE && !isLastPage && !isLoadingMore && headState != REFRESHING
				&& getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {
			isLoadingMore = true;
			footView.setVisibility(View.VISIBLE);
			footView.setText("正在加载...");
			if (listener != null) {
				listener.onFootRefresh();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
