/*
 * Shows an invitation to a meal built from a `TradeNew` passed in the intent extras under
 * "tradeNew". `onCreate` first binds the views, then fills them from that object. `initDate` also
 * builds a full-screen call popup, and only when extras are present. Tapping the store name opens
 * `RestaurantDetailsActivity` for that store. Tapping the phone number shows the popup, from which
 * the number can be called directly.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.DateTool;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class InvitationDetailActivity extends BaseActivity {

    ImageView iv_back;
    /**
     * Set from the extras in `initDate`; the store-name click reads its store id.
     */
    TradeNew mTradeNew;
    TextView tv_invitation_info, tv_storename, tv_store_tel, tv_invitation_user, tv_invitation_date;
    TextView tv_tabletype, tv_store_address;
    /**
     * Built by `initCallPhonePopouwindow` and shown from the phone-number click.
     */
    PopupWindow mCallPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_detail);
        initView();
        // Must follow `initView`, because `initDate` writes into the text views that `initView`
        // looks up.
        initDate();
    }

    private void initView() {
        tv_invitation_info = (TextView) findViewById(R.id.tv_invitation_info);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        tv_store_tel = (TextView) findViewById(R.id.tv_store_tel);
        tv_invitation_user = (TextView) findViewById(R.id.tv_invitation_user);
        tv_invitation_date = (TextView) findViewById(R.id.tv_invitation_date);
        tv_tabletype = (TextView) findViewById(R.id.tv_tabletype);
        tv_store_address = (TextView) findViewById(R.id.tv_store_address);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_storename.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_store_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        iv_back.setOnClickListener(this);
        tv_storename.setOnClickListener(this);
        tv_store_tel.setOnClickListener(this);
    }

    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, the views keep their layout text and neither `mTradeNew` nor `mCallPop`
        // is assigned.
        if (bundle != null) {
            mTradeNew = (TradeNew) bundle.get("tradeNew");
            String storeName = mTradeNew.getStoreName();
            String userName = mTradeNew.getUserName();
            // Joins the inviter's name, the meal date formatted with the pattern "MM月dd日", and the
            // store name into one sentence.
            String info = "您亲爱的朋友" + " " + userName + " 邀请您于" + " " + DateTool.DateToStr(mTradeNew.getMealDate(), "MM月dd日") + " 前往" + " " + storeName
                    + " 就餐,请不要错过！";
            // Fuller date for the detail row, using the weekday pattern "E" and a time; "到店" is
            // appended when it is shown.
            String date = DateTool.DateToStr(mTradeNew.getMealDate(), "E ( MM月dd日  ) HH:mm");
            // Table type followed by the seat count, so type T with 4 seats gives "T(4人)".
            String tabletype = mTradeNew.getTradeTable().getTableType() + "(" + mTradeNew.getTradeTable().getTableNum() + "人)";
            String address = "餐厅地址：" + mTradeNew.getStoreAddress();
            String storeTel = mTradeNew.getStoreMobile();
            tv_invitation_info.setText(info);
            LogUtil.d("wl", "邀约信息：" + info);
            tv_storename.setText(storeName);
            tv_store_tel.setText(storeTel);
            tv_invitation_user.setText(userName);
            tv_invitation_date.setText(date + "到店");
            tv_tabletype.setText(tabletype);
            tv_store_address.setText(address);
            // Called after `tv_store_tel` has its text, because the popup copies the number when
            // it is built.
            initCallPhonePopouwindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Lets `BaseActivity` handle the click first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_storename:
                Intent intent = new Intent(getApplicationContext(), RestaurantDetailsActivity.class);
                // Passes only the store id; the detail screen works from that id.
                intent.putExtra("storeId", mTradeNew.getStoreId());
                startActivity(intent);
                break;
            case R.id.tv_store_tel:
                // Anchored at the bottom center; because the popup is match-parent in both
                // directions it covers the whole window.
                mCallPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    protected void initCallPhonePopouwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = mLayoutInflater.inflate(R.layout.pop_callphone, null);
        LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
        Button btn_callphone = (Button) layout.findViewById(R.id.btn_callphone);
        // The button label is copied once here, so it does not follow later changes to
        // `tv_store_tel`.
        btn_callphone.setText(tv_store_tel.getText().toString());
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        // Full-screen and focusable, so the popup takes the input and its root layout can act as
        // the tap-outside area.
        mCallPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCallPop.setFocusable(true);
        mCallPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));
        // A tap on the root area outside the inner panel closes the popup.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallPop != null && mCallPop.isShowing()) {
                    mCallPop.dismiss();
                }

            }
        });

        // Giving the panel its own listener makes it consume taps, so touches inside the panel do
        // not reach the root's dismiss handler.
        ll_popbg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.d("wl", "usericon--pop区域");
            }
        });

        btn_callphone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallPop != null && mCallPop.isShowing()) {
                    mCallPop.dismiss();
                }
                // Records an analytics event before dialing, so the event is logged even if the
                // call cannot start.
                MobclickAgent.onEvent(InvitationDetailActivity.this, "storeDetailTelephone");
                String phonenum = tv_store_tel.getText().toString();
                // Uses `ACTION_CALL` with a `tel:` URI, which starts the call directly instead of
                // opening the dialer with the number filled in.
                Intent callPhoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phonenum));
                startActivity(callPhoneIntent);
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCallPop != null && mCallPop.isShowing()) {
                    mCallPop.dismiss();
                }
            }
        });

    }
}
