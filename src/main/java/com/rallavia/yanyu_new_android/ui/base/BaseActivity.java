/*
 * Base for the app's screens. onCreate registers the screen with ActivityManager and onDestroy
 * removes it, so subclasses must call super in both. Touch events pass through the gesture
 * detector only while a subclass has set isGestureDetectorBack, usually in onResume. A recognised
 * right fling calls onBackPressed and consumes the event.
 */
package com.rallavia.yanyu_new_android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rallavia.yanyu_new_android.ActivityManager;

/**
 * 界面基类：登记到 ActivityManager，点击由子类的 onClick 处理；isGestureDetectorBack 为 true 时向右滑动返回
 */
public class BaseActivity extends Activity implements OnClickListener {

	/**
	 * Off by default; subclasses set it to true to turn on swipe back.
	 */
	protected boolean isGestureDetectorBack = false;
	private GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// 水平向右滑过的距离大于竖直方向时返回
				if (isGestureDetectorBack && e1 != null && e2.getX() - e1.getX() > 200
						&& Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
					onBackPressed();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Events reach the detector only while the flag is set; a consumed fling stops delivery to
		// child views, and every other event is dispatched as usual.
		if (isGestureDetectorBack && gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
