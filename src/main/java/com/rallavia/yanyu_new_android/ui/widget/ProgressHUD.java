/*
 * A dialog in the ProgressHUD style that shows a message and an image. One factory shows a
 * spinner, animated when indeterminate, and leaves dismissing to the caller. The other shows a
 * success or failure icon and dismisses itself after the given delay.
 */
package com.rallavia.yanyu_new_android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallavia.yanyu.R;

/**
 * 提示框：转圈的进度提示，或显示对错图标、过一段时间自动关闭的提示
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context, R.style.ProgressHUD);
	}

	/**
	 * 进度提示，关闭由调用者负责
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressHUD dialog = new ProgressHUD(context);
		dialog.setContentView(R.layout.progress_hud);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		ImageView spinner = (ImageView) dialog.findViewById(R.id.spinnerImageView);
		if (indeterminate) {
			// The spinner is an animation set as the background; it has to be started by hand, or
			// it shows only its first frame.
			spinner.setBackgroundResource(R.anim.spinner);
			((AnimationDrawable) spinner.getBackground()).start();
		}
		dialog.setCancelable(cancelable);
		// Gravity is set before show() so the window opens centred.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}

	/**
	 * 结果提示：isSuccess 选对或错的图标，duration 毫秒后关闭
	 */
	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable,
			boolean isSuccess, int duration) {
		final ProgressHUD dialog = new ProgressHUD(context);
		dialog.setContentView(R.layout.progress_hud);
		((TextView) dialog.findViewById(R.id.message)).setText(message);
		ImageView spinner = (ImageView) dialog.findViewById(R.id.spinnerImageView);
		spinner.setImageResource(isSuccess ? R.drawable.hud_right : R.drawable.hud_wrong);
		dialog.setCancelable(cancelable);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		// A Handler built with no arguments needs a Looper on the calling thread, so this factory
		// is meant to be called from the main thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skips dismiss when the user has already cancelled the dialog or it was closed
				// another way.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}, duration);
		return dialog;
	}
}
