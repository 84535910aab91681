/*
 * Shows and toggles this app's authorization with four share media through a UMSocialService.
 * onCreate looks up the views, then initConfig registers SSO handlers and sets each state label
 * from UMInfoAgent.isOauthed. Tapping a row calls doOauth, which either revokes an existing
 * authorization through deleteOauth or starts OAuth verification. The matching listener then
 * rewrites that row's label and shows a toast.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.Map;
import java.util.Set;

/**
 * 分享设置
 * 
 */
public class ShareSettingActivity extends BaseActivity {
	RelativeLayout rl_xl_weibo, rl_tx_weibo, rl_qq_kongjian, rl_douban;
	/**
	 * Key passed to UMServiceFactory to obtain the social service this screen uses.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
	TextView tv_db_state, tv_kj_state, tv_tx_state, tv_xl_state;

	private Context mContext = null;
	private UMSocialService mController = null;
	ImageView iv_back;
	private final String TAG = "ShareSettingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_setting);

		mContext = this;

		initView();

		// initView must come first, because initConfig writes to the state TextViews that it looks
		// up.
		initConfig();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	private void initConfig() {

		mController = UMServiceFactory.getUMSocialService(DESCRIPTOR, RequestType.SOCIAL);
		// Each call registers one SSO handler on the shared config, for the SINA, QZONE and
		// TENCENT media.
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

		SocializeConfig config = mController.getConfig();
		// This listener only logs; on status 200 it prints every child key of the MultiStatus with
		// its value.
		config.setOauthDialogFollowListener(new SocializeListeners.MulStatusListener() {

			@Override
			public void onStart() {
				Log.d(TAG, "Follow Start");

			}

			@Override
			public void onComplete(MultiStatus multiStatus, int status, SocializeEntity entity) {
				if (status == 200) {
					Map<String, Integer> children = multiStatus.getAllChildren();
					Set<String> keys = children.keySet();
					for (String k : keys) {
						Log.d(TAG, k + "    " + children.get(k));
					}
				}
			}

		});
		// Labels show the stored state at creation; later changes come only from the doOauth and
		// deleteOauth listeners, not from onResume.
		if (UMInfoAgent.isOauthed(mContext, SHARE_MEDIA.SINA)) {
			tv_xl_state.setText("已授权");
		} else {
			tv_xl_state.setText("未授权");
		}
		if (UMInfoAgent.isOauthed(mContext, SHARE_MEDIA.TENCENT)) {
			tv_tx_state.setText("已授权");
		} else {
			tv_tx_state.setText("未授权");
		}
		if (UMInfoAgent.isOauthed(mContext, SHARE_MEDIA.QZONE)) {
			tv_kj_state.setText("已授权");
		} else {
			tv_kj_state.setText("未授权");
		}

		if (UMInfoAgent.isOauthed(mContext, SHARE_MEDIA.DOUBAN)) {
			tv_db_state.setText("已授权");
		} else {
			tv_db_state.setText("未授权");
		}
	}

	private void initView() {
		rl_xl_weibo = (RelativeLayout) findViewById(R.id.rl_xl_weibo);
		rl_tx_weibo = (RelativeLayout) findViewById(R.id.rl_tx_weibo);
		rl_qq_kongjian = (RelativeLayout) findViewById(R.id.rl_qq_kongjian);
		rl_douban = (RelativeLayout) findViewById(R.id.rl_douban);

		tv_db_state = (TextView) findViewById(R.id.tv_db_state);
		tv_kj_state = (TextView) findViewById(R.id.tv_kj_state);
		tv_tx_state = (TextView) findViewById(R.id.tv_tx_state);
		tv_xl_state = (TextView) findViewById(R.id.tv_xl_state);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		rl_xl_weibo.setOnClickListener(this);
		rl_tx_weibo.setOnClickListener(this);
		rl_qq_kongjian.setOnClickListener(this);
		rl_douban.setOnClickListener(this);
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Base-class click handling runs before the switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_xl_weibo:
			doOauth(SHARE_MEDIA.SINA);
			break;
		case R.id.rl_tx_weibo:
			doOauth(SHARE_MEDIA.TENCENT);
			break;
		case R.id.rl_qq_kongjian:
			doOauth(SHARE_MEDIA.QZONE);
			break;
		case R.id.rl_douban:
			doOauth(SHARE_MEDIA.DOUBAN);
			break;
		default:
			break;
		}
	}

	/**
	 * 授权。如果已授权则取消授权，否则发起授权并更新授权状态
	 * 
	 * @param item
	 */
	private void doOauth(SHARE_MEDIA item) {
		if (UMInfoAgent.isOauthed(mContext, item)) {
			// Revokes when already authorized; all four handled media take the same deleteOauth
			// path, and any other media does nothing here.
			if (item == SHARE_MEDIA.SINA) {
				deleteOauth(item);
			} else if (item == SHARE_MEDIA.TENCENT) {
				deleteOauth(item);
			} else if (item == SHARE_MEDIA.QZONE) {
				deleteOauth(item);
			} else if (item == SHARE_MEDIA.DOUBAN) {
				deleteOauth(item);
			}
		} else {
			// Starts verification; the label changes only in onComplete, and only on success.
			mController.doOauthVerify(mContext, item, new SocializeListeners.UMAuthListener() {
				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {

					Toast.makeText(ShareSettingActivity.this.mContext, "授权失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// Success needs a non-null bundle with a non-empty "uid"; otherwise the
					// failure toast is shown even though onComplete ran.
					if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
						if (item == SHARE_MEDIA.SINA) {
							tv_xl_state.setText("已授权");
						} else if (item == SHARE_MEDIA.TENCENT) {
							tv_tx_state.setText("已授权");
						} else if (item == SHARE_MEDIA.QZONE) {
							tv_kj_state.setText("已授权");
						} else if (item == SHARE_MEDIA.DOUBAN) {
							tv_db_state.setText("已授权");
						}
						Toast.makeText(mContext, "授权成功.", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
					}
				}

				// Cancel and start leave the label as it is and show nothing.
				@Override
				public void onCancel(SHARE_MEDIA platform) {

				}

				@Override
				public void onStart(SHARE_MEDIA platform) {

				}
			});
		}
	}

	/**
	 * 取消授权操作。如果取消授权成功，则更新授权状态并提示取消授权成功，否则提示取消授权失败
	 * 
	 * @param item
	 */
	private void deleteOauth(SHARE_MEDIA item) {
		mController.deleteOauth(mContext, item, new SocializeListeners.SocializeClientListener() {
			@Override
			public void onStart() {
				// Logs the authorization state of item as it stands before the revocation
				// completes.
				Log.d(TAG, "sina=" + UMInfoAgent.isOauthed(ShareSettingActivity.this.mContext, item));
			}

			@Override
			public void onComplete(int status, SocializeEntity entity) {
				Log.d(TAG, status + "      sina=" + UMInfoAgent.isOauthed(ShareSettingActivity.this.mContext, item));

				// The callback's status is only logged; success is judged by asking UMInfoAgent
				// again whether item is still authorized, and only then is the label set back.
				if (!UMInfoAgent.isOauthed(ShareSettingActivity.this.mContext, item)) {
					if (item == SHARE_MEDIA.SINA) {
						tv_xl_state.setText("未授权");
					} else if (item == SHARE_MEDIA.TENCENT) {
						tv_tx_state.setText("未授权");
					} else if (item == SHARE_MEDIA.QZONE) {
						tv_kj_state.setText("未授权");
					} else if (item == SHARE_MEDIA.DOUBAN) {
						tv_db_state.setText("未授权");
					}
					Toast.makeText(mContext, "取消授权成功.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "取消授权失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
