/*
 * Stops intercepting a gesture once its horizontal travel exceeds its vertical travel, so the
 * child keeps the touch; otherwise ScrollView decides as usual.
 */
package com.rallavia.yanyu_new_android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖直滑动的 ScrollView，横向滑动留给其中的 ViewPager
 */
public class VerticalScrollView extends ScrollView {

	/**
	 * Travel is summed as absolute steps from the down event, so back-and-forth movement still
	 * adds up.
	 */
	private float xDistance, yDistance, lastX, lastY;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves of (+10, +3) then (-4, +5) give x 14 and y 8, so the gesture stays with the
			// child.
			xDistance += Math.abs(ev.getX() - lastX);
			yDistance += Math.abs(ev.getY() - lastY);
			lastX = ev.getX();
			lastY = ev.getY();
			if (xDistance > yDistance) {
				return false;
			}
			break;
		}
		// Vertical-leaning gestures, and all other actions, go to ScrollView's normal
		// interception.
		return super.onInterceptTouchEvent(ev);
	}
}
