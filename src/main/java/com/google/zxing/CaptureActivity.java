package com.google.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.RestaurantDetailsActivity;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * @Description: 扫描二维码：逐帧解码相机画面，扫到餐桌二维码（{"id":1,"store":门店,"table":餐桌}）打开该餐厅
 * @ClassName: CaptureActivity
 */
public class CaptureActivity extends BaseActivity {

	private static final long RESTART_DELAY_MILLIS = 500;

	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HandlerAction.DECODE:
				decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				break;
			case HandlerAction.DECODE_SUCCEEDED:
				handleDecode((Result) msg.obj);
				break;
			case HandlerAction.DECODE_FAILED:
				sendEmptyMessageDelayed(HandlerAction.RESTART_PREVIEW, RESTART_DELAY_MILLIS);
				break;
			case HandlerAction.RESTART_PREVIEW:
				CameraManager.get().requestPreviewFrame(this, HandlerAction.DECODE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_code_scan);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		CameraManager.init(getApplication());
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			CameraManager.get().openDriver();
		} catch (IOException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		CameraManager.get().startPreview();
		handler.sendEmptyMessage(HandlerAction.RESTART_PREVIEW);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacksAndMessages(null);
		CameraManager.get().stopPreview();
		CameraManager.get().closeDriver();
		super.onPause();
	}

	/**
	 * 解码一帧（NV21，取亮度）
	 */
	private void decode(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Message.obtain(handler, HandlerAction.DECODE_SUCCEEDED, result).sendToTarget();
		} catch (NotFoundException e) {
			handler.sendEmptyMessage(HandlerAction.DECODE_FAILED);
		} finally {
			multiFormatReader.reset();
		}
	}

	/**
	 * 餐桌二维码打开其餐厅，其他内容只提示
	 */
	private void handleDecode(Result result) {
		String text = result.getText();
		try {
			long storeId = new JSONObject(text).getLong("store");
			Intent intent = new Intent(this, RestaurantDetailsActivity.class);
			intent.putExtra("storeId", storeId);
			startActivity(intent);
		} catch (JSONException e) {
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
