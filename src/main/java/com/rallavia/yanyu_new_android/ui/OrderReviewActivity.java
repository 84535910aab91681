/*
 * Collects a rating, free text and up to three images for the order named by the tradeCode extra,
 * sends them through NetUtil.saveStoreComment, and handles the reply in mHandler. Three image
 * slots are driven by the isIvAdd flags and index, which decide whether a tap opens the add popup
 * (camera or album) or the delete popup. Picking an image runs as a chain of activity results:
 * camera (10) or album (11) stores a compressed string of the full image in file and then starts a
 * crop (12). The crop's returned thumbnail is displayed, and file is wrapped in a new Picture.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rallavia.platform.domain.picture.entity.Picture;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderReviewActivity extends BaseActivity {
	/**
	 * Result codes matched against msg.what in mHandler.
	 */
	public static final int SAVESTORECOMMENT_SUCCEED = 1;
	public static final int SAVESTORECOMMENT_FAIL = 2;
	public static final int NETWORK_ERROR = 3;
	Button btn_good, btn_general, btn_difference;
	Button btn_conmit;
	ImageView iv_back, iv_showimage1, iv_showimage2, iv_showimage3;
	PopupWindow mPop, subPop;// 添加图片 / 删除图片弹出窗口
	LinearLayout linearLayout;
	EditText ed_review;
	/**
	 * Rating sent with the comment: 3 for btn_good, 2 for btn_general, 1 for btn_difference. It
	 * starts at 3, the same value a btn_good tap sets.
	 */
	int score = 3;
	String tradeCode;
	/**
	 * Parallel lists: pictures holds the upload payloads and bitmaps the cropped thumbnails shown
	 * in the slots. Entries are added and removed at the same position, so index i in one matches
	 * index i in the other.
	 */
	List<Picture> pictures = new ArrayList<Picture>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ProgressHUD progressHUD;
	/**
	 * Compressed string of the last picked full-size image, set by request 10 or 11 and read when
	 * the crop result (12) arrives. The cropped thumbnail itself is only displayed, never put in a
	 * Picture.
	 */
	String file = "";
	Picture mPicture;
	/**
	 * True means that slot is currently the add slot, so a tap opens mPop; false means it shows an
	 * image, so a tap opens subPop. Initially only slot 1 is an add slot.
	 */
	boolean isIvAdd1 = true, isIvAdd2 = false, isIvAdd3 = false;
	String picturesJson = null;
	/**
	 * Set by each slot tap and read by the delete button in subPop to pick the entry to remove
	 * from both lists.
	 */
	int index = 0;// 当前点击的图片位置
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_review);
		
		initView();
		
		// Both popups are built once here and reused on every slot tap.
		initPhotoPopouwindow();
		initSubPhotoPopouwindow();
		initDate();

	}

	private void initView() {
		btn_good = (Button) findViewById(R.id.btn_good);
		btn_general = (Button) findViewById(R.id.btn_general);
		btn_difference = (Button) findViewById(R.id.btn_difference);
		btn_conmit = (Button) findViewById(R.id.btn_conmit);
		ed_review = (EditText) findViewById(R.id.ed_review);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		iv_showimage1 = (ImageView) findViewById(R.id.iv_showimage1);
		iv_showimage2 = (ImageView) findViewById(R.id.iv_showimage2);
		iv_showimage3 = (ImageView) findViewById(R.id.iv_showimage3);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_back.setOnClickListener(this);
		linearLayout.setOnClickListener(this);
		btn_good.setOnClickListener(this);
		btn_general.setOnClickListener(this);
		btn_difference.setOnClickListener(this);
		btn_conmit.setOnClickListener(this);
		iv_showimage1.setOnClickListener(this);
		iv_showimage2.setOnClickListener(this);
		iv_showimage3.setOnClickListener(this);
	}

	/**
	 * Reads the order's tradeCode from the launching intent; with no extras it stays null and is
	 * passed to saveStoreComment as null.
	 */
	private void initDate() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			tradeCode = bundle.getString("tradeCode");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// Tapping anywhere in the container focuses the text box and asks the input method to show
		// the keyboard.
		case R.id.linearLayout1:
			ed_review.requestFocus();  
            InputMethodManager inputManager = (InputMethodManager) ed_review.getContext().getSystemService(  
                    Context.INPUT_METHOD_SERVICE);  
            inputManager.showSoftInput(ed_review, 0);  
			break;
		case R.id.btn_conmit:
			// Reset on each submit so that, if every picture was deleted after an earlier submit,
			// the old JSON is not sent again.
			picturesJson = null;
			progressHUD = ProgressHUD.show(this, "提交中...", true, false);
			// A userId of 0 is taken as not loaded, so it is read from the signinUserInfo
			// preferences; it stays 0 if nothing is stored there.
			if(MyApplication.userId==0){
				SharedPreferences mSharedPreferences = MyApplication.getInstance().getSharedPreferences("signinUserInfo",0);
	    		long userId = mSharedPreferences.getLong("userId", 0);
	    		MyApplication.userId=userId;
			}
			String comment = (ed_review.getText().toString() != null ? ed_review.getText().toString() : "");
			// Pictures are serialized to a Gson JSON array only when at least one exists;
			// otherwise null is passed to the server call.
			if (pictures != null && pictures.size() > 0) {
				Gson gson = new Gson();
				picturesJson = gson.toJson(pictures);
			}
			// The progress HUD shown above stays up until mHandler receives a reply message.
			NetUtil.saveStoreComment(mHandler, MyApplication.userId, tradeCode, comment, picturesJson, score);
			break;
		// Each rating button sets score, paints itself red and greys the other two, so exactly one
		// button appears selected.
		case R.id.btn_good:
			score = 3;
			btn_good.setTextColor(getResources().getColor(R.color.hssd_red));
			btn_good.setBackgroundResource(R.drawable.hssd_review_red_bg);
			btn_general.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_general.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			btn_difference.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_difference.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			break;
		case R.id.btn_general:
			score = 2;
			btn_good.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_good.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			btn_general.setTextColor(getResources().getColor(R.color.hssd_red));
			btn_general.setBackgroundResource(R.drawable.hssd_review_red_bg);
			btn_difference.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_difference.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			break;
		case R.id.btn_difference:
			score = 1;
			btn_good.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_good.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			btn_general.setTextColor(getResources().getColor(R.color.hssd_dark_grey));
			btn_general.setBackgroundResource(R.drawable.hssd_review_grey_bg);
			btn_difference.setTextColor(getResources().getColor(R.color.hssd_red));
			btn_difference.setBackgroundResource(R.drawable.hssd_review_red_bg);
			break;
		// index records the slot in case the user deletes it. A slot flagged as add opens the
		// camera/album popup, and a filled slot opens the delete popup.
		case R.id.iv_showimage1:
			index = 0;
			if (isIvAdd1) {
				mPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);// 设置pop窗口显示位置
			} else {
				subPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.iv_showimage2:
			index = 1;
			if (isIvAdd2) {
				mPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);// 设置pop窗口显示位置
			} else {
				subPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case R.id.iv_showimage3:
			index = 2;
			if (isIvAdd3) {
				mPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);// 设置pop窗口显示位置
			} else {
				subPop.showAtLocation(LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_review, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		}
	}

	/**
	 * 拍照弹出框<br>
	 */
	protected void initPhotoPopouwindow() {
		// 获取LayoutInflater实例
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// 把pop_usericon.xml布局文件解析成View对象
		View layout = mLayoutInflater.inflate(R.layout.pop_usericon, null);

		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);

		Button btn_photograph = (Button) layout.findViewById(R.id.btn_photograph);
		Button btn_photoalbum = (Button) layout.findViewById(R.id.btn_photoalbum);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		// The window fills the screen and uses hssd_pop_bg as the backdrop behind the button
		// panel.
		mPop = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mPop.setFocusable(true);

		mPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));

		// Taps outside the panel reach the full-screen layout and close the popup.
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 如果窗口存在，则调用pop.dismiss()关闭窗口
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}
		});

		// The panel has its own listener, so a tap inside it is handled there and never reaches
		// layout's dismiss listener.
		ll_popbg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});

		btn_photograph.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 调用相机拍照，图片保存到temp.jpg
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full image to temp.jpg in external storage, and
				// onActivityResult reads it back from the same path for request 10.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent, 10);
			}
		});

		btn_photoalbum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 从相册选择图片
				Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// Request 11: the chosen image's URI comes back in data and is resolved to a file
				// path by getPath.
				startActivityForResult(intent1, 11);
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 如果窗口存在，则调用pop.dismiss()关闭窗口
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}
		});
	}

	/**
	 * 删除图片弹出框<br>
	 */
	protected void initSubPhotoPopouwindow() {
		// 获取LayoutInflater实例
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// 把pop_order.xml布局文件解析成View对象
		View layout = mLayoutInflater.inflate(R.layout.pop_order, null);

		LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);

		// The confirm button of pop_order is relabelled here as the delete action.
		Button subPhoto = (Button) layout.findViewById(R.id.btn_order_conmit);
		Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);

		subPhoto.setText("删除图片");
		btn_cancel.setText("取消");
		subPop = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		subPop.setFocusable(true);
		subPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));

		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 如果窗口存在，则调用pop.dismiss()关闭窗口
				if (subPop != null && subPop.isShowing()) {
					subPop.dismiss();
				}
			}
		});

		ll_popbg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				LogUtil.d("wl", "usericon--pop区域");
			}
		});

		subPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Removes the entry at the tapped slot from both parallel lists and recycles its
				// bitmap. Every slot image is reassigned below, so the recycled bitmap is no
				// longer displayed.
				pictures.remove(index);
				Bitmap bitmap = bitmaps.remove(index);
				bitmap.recycle();
				// Slots are rebuilt from the remaining bitmaps. For example, with three images,
				// deleting slot 2 (index 1) leaves two, so slots 1 and 2 show bitmaps 0 and 1 and
				// slot 3 becomes the add slot.
				if (pictures.size() == 1) {
					iv_showimage3.setVisibility(View.GONE);
					iv_showimage1.setVisibility(View.VISIBLE);
					iv_showimage2.setVisibility(View.VISIBLE);
					iv_showimage1.setImageBitmap(bitmaps.get(0));
					iv_showimage2.setImageResource(R.drawable.hssd_review_show_image);
					iv_showimage3.setImageResource(R.drawable.hssd_review_show_image);
					isIvAdd1 = false;
					isIvAdd2 = true;
				} else if (pictures.size() == 2) {
					iv_showimage2.setVisibility(View.VISIBLE);
					iv_showimage1.setVisibility(View.VISIBLE);
					iv_showimage3.setVisibility(View.VISIBLE);
					iv_showimage1.setImageBitmap(bitmaps.get(0));
					iv_showimage2.setImageBitmap(bitmaps.get(1));
					iv_showimage3.setImageResource(R.drawable.hssd_review_show_image);
					isIvAdd1 = false;
					isIvAdd2 = false;
					isIvAdd3 = true;
				} else {
					iv_showimage3.setVisibility(View.GONE);
					iv_showimage2.setVisibility(View.GONE);
					iv_showimage1.setVisibility(View.VISIBLE);
					iv_showimage1.setImageResource(R.drawable.hssd_review_show_image);
					iv_showimage2.setImageResource(R.drawable.hssd_review_show_image);
					iv_showimage3.setImageResource(R.drawable.hssd_review_show_image);
					isIvAdd1 = true;
					isIvAdd2 = true;
					isIvAdd3 = true;
				}
				// 如果窗口存在，则调用pop.dismiss()关闭窗口
				if (subPop != null && subPop.isShowing()) {
					subPop.dismiss();
				}
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 如果窗口存在，则调用pop.dismiss()关闭窗口
				if (subPop != null && subPop.isShowing()) {
					subPop.dismiss();
				}
			}
		});
	}

	// 请求码：10 拍照，11 相册，12 裁剪
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 12 is the crop result. With return-data set, the 128×128 thumbnail arrives in
		// the extras under data and is appended to bitmaps. A new Picture wraps the full-image
		// string already held in file, named by the current millis with type jpg.
		if (data != null && requestCode == 12) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				Bitmap photo = extras.getParcelable("data");
				bitmaps.add(photo);
				long time = System.currentTimeMillis();
				mPicture = new Picture();
				mPicture.setFileName(time + "");
				mPicture.setData(file);
				LogUtil.d("wl", "上传评论图片数据3333：" + file);
				mPicture.setFileType("jpg");
				pictures.add(mPicture);
				// The new list size picks the slot. The first image fills slot 1 and reveals slot
				// 2 as the add slot, the second fills slot 2 and reveals slot 3, and the third
				// fills slot 3, leaving no add slot.
				if (pictures.size() == 1) {
					iv_showimage2.setVisibility(View.VISIBLE);
					iv_showimage1.setImageBitmap(photo);
					isIvAdd1 = false;
					isIvAdd2 = true;
				} else if (pictures.size() == 2) {
					iv_showimage3.setVisibility(View.VISIBLE);
					iv_showimage2.setImageBitmap(photo);
					isIvAdd1 = false;
					isIvAdd2 = false;
					isIvAdd3 = true;
				} else if (pictures.size() == 3) {
					iv_showimage3.setImageBitmap(photo);
					isIvAdd1 = false;
					isIvAdd2 = false;
					isIvAdd3 = false;
				}

				// Closes the chooser popup if it is still showing once the image is placed.
				if (mPop != null && mPop.isShowing()) {
					mPop.dismiss();
				}
			}

		}
		// 处理回调结果
		if (requestCode == 10) {
			File temp = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			if (resultCode == RESULT_OK) {
				Bitmap bitmap = TransBitmap.createNewBitmapAndCompressByFile(temp.getAbsolutePath(), new int[] { MyApplication.mWidth, MyApplication.mHeight });
				file = TransBitmap.bitmaptoString_jpeg(bitmap);
				// The bitmap is recycled right after its string is taken; only the string in file
				// is kept for the Picture.
				bitmap.recycle();
				startPhotoZoom(Uri.fromFile(temp));

			}
			LogUtil.d("wl", "上传评论图片数据1111：" + file);
		} else if (requestCode == 11 && data != null) {
			String path = getPath(data.getData());
			// An album URI that getPath cannot resolve ends here, so no crop starts and no picture
			// is added.
			if (path == null) {
				return;
			}
			Bitmap bitmap = TransBitmap.createNewBitmapAndCompressByFile(path, new int[] { MyApplication.mWidth, MyApplication.mHeight });
			file = TransBitmap.bitmaptoString_jpeg(bitmap);
			bitmap.recycle();
			// The crop is started on the original content URI, not on the resolved path.
			startPhotoZoom(data.getData());
			LogUtil.d("wl", "上传评论图片数据2222：" + file);
		}
	}

	/**
	 * Starts the crop activity for request 12 with a 1:1 aspect and 128×128 output. return-data
	 * true asks for the cropped bitmap to come back in the result extras.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 128);
		intent.putExtra("outputY", 128);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12);
	}

	/**
	 * 获取相册图片地址<br>
	 */
	public String getPath(Uri uri) {
		// Queries the media DATA column for the URI and returns the first row's value. It returns
		// null when no cursor is returned, the column is absent, or the cursor has no rows.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}

	/**
	 * Created on the main thread and passed to saveStoreComment as the reply handler. Any message
	 * first closes the progress HUD.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (progressHUD != null && progressHUD.isShowing())
				progressHUD.dismiss();
			switch (msg.what) {
			// On success the text and score go to ReviewConmitSucceedActivity under the contect
			// and score extras it reads. This screen then finishes.
			case SAVESTORECOMMENT_SUCCEED:
				MobclickAgent.onEvent(OrderReviewActivity.this, "commentSucessEvent");
				Intent intent=new Intent(getApplicationContext(),ReviewConmitSucceedActivity.class);
				intent.putExtra("contect", ed_review.getText().toString());
				intent.putExtra("score", score);
				startActivity(intent);
				finish();
				break;
			// On failure the form keeps its text, score and pictures, so submit can simply be
			// tapped again.
			case SAVESTORECOMMENT_FAIL:
				Toast.makeText(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT).show();
				break;
			case NETWORK_ERROR:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

}
