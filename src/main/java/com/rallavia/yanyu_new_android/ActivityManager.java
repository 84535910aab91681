/*
 * Keeps a process-wide list of open activities behind a lazily created singleton. Screens add and
 * remove themselves, and exit finishes each activity still listed, then empties the list.
 */
package com.rallavia.yanyu_new_android;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 打开中的界面：exit 关闭全部，退出应用
 */
public class ActivityManager {

	private static ActivityManager instance;
	private List<Activity> activities = new LinkedList<Activity>();

	public synchronized static ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void exit() {
		// The loop walks a copy, so a change to the list while it runs cannot break the iteration.
		for (Activity activity : new LinkedList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
