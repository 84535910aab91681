package com.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib), which no package registry serves.
 * The menu layout lies over the activity's content and toggle() shows or hides it; no sliding, shadow or fade.
 */
public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Activity activity) {
		super(activity);
		setVisibility(View.GONE);
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
	}

	public void setFadeDegree(float degree) {
	}

	/** Lays the menu over the activity's content view. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, this, true);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	public boolean isMenuShowing() {
		return getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		if (isMenuShowing()) {
			setVisibility(View.GONE);
			if (closeListener != null) {
				closeListener.onClose();
			}
		} else {
			setVisibility(View.VISIBLE);
			bringToFront();
			if (openListener != null) {
				openListener.onOpen();
			}
		}
	}
}
