/*
 * Scans camera frames in a loop driven by one Handler. onResume opens the camera and posts
 * RESTART_PREVIEW, which passes the handler and DECODE to CameraManager for a frame; DECODE
 * messages carry the frame bytes, with width and height in arg1 and arg2. A failed decode waits
 * 500 ms and asks again, and a success parses the text as JSON. The store lookup answers on
 * storeHandler, which opens OrderActivity or shows a toast, and finishes the activity in either
 * case.
 */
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
import com.rallavia.platform.domain.order.entity.TradeTable;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.OrderActivity;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;

/**
 * @Description: 扫描二维码：逐帧解码相机画面，扫到餐桌二维码（{"id":1,"store":门店,"table":餐桌}）打开该桌的点菜页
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
				// Posting RESTART_PREVIEW after a delay rather than at once spaces the retries 500
				// ms apart while no code is found.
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
		// The loop starts only after the driver opened, because a failed open returns before any
		// frame is requested.
		handler.sendEmptyMessage(HandlerAction.RESTART_PREVIEW);
	}

	@Override
	protected void onPause() {
		// Clearing queued messages first keeps a pending RESTART_PREVIEW or DECODE from reaching
		// the camera after the driver closes.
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
			// The reset runs after success and failure alike, so the reader starts each frame
			// fresh.
			multiFormatReader.reset();
		}
	}

	/**
	 * 餐桌二维码：查到其餐厅后打开该桌的点菜页（交易带上餐桌，用餐时间为此刻），其他内容只提示
	 */
	private void handleDecode(Result result) {
		String text = result.getText();
		try {
			JSONObject code = new JSONObject(text);
			// The table is kept in a field because the lookup answers later on storeHandler. Text
			// without a numeric table or store throws JSONException and takes the toast branch.
			tradeTable = new TradeTable();
			tradeTable.setTableId(code.getLong("table"));
			tradeTable.setLowerConsume(0f);
			tradeTable.setMealDate(new Date());
			NetUtil.store(storeHandler, code.getLong("store"), MyApplication.userId);
		} catch (JSONException e) {
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private TradeTable tradeTable;

	/** 餐厅查询的回调：1 成功，2 失败，3 网络异常 */
	private Handler storeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			StoreWrap storeWrap = (StoreWrap) msg.obj;
			// Code 1 with a null obj also takes the failure branch, so the order page opens only
			// for a found store.
			if (msg.what == 1 && storeWrap != null) {
				Intent intent = new Intent(CaptureActivity.this, OrderActivity.class);
				intent.putExtra("storeId", storeWrap.getStore().getId());
				intent.putExtra("storeName", storeWrap.getStore().getName());
				intent.putExtra("tradeTable", tradeTable);
				startActivity(intent);
			} else {
				Toast.makeText(getApplicationContext(), "查不到该餐厅", Toast.LENGTH_LONG).show();
			}
			finish();
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}
}
