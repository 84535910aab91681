/*
 * Resets the shared exit flag in UserHelper to false when the timer runs.
 */
package com.rallavia.yanyu_new_android.util;

import java.util.TimerTask;

public class ExitTimerTask extends TimerTask {

	@Override
	public void run() {
		UserHelper.setIsExit(false);
	}
}
