/*
 * Shows one restaurant's details. onCreate binds the views, configures the social-sharing service
 * and then asks NetUtil for the store record and its review count, passing mHandler, which
 * receives the results as Message codes on the main thread. A successful store reply fills every
 * view through loadStoreDate and builds the picture pager and the call popup; failure codes swap
 * the content for an error panel whose link reruns the requests. Clicks go through onClick to the
 * coupon, map, review and booking screens, toggle the favorite flag kept in iv_collection's tag,
 * or open the share and call popups. mStoreWrap keeps the last store reply for later clicks and
 * shares.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rallavia.platform.domain.store.entity.BusinessHours;
import com.rallavia.platform.domain.store.entity.StoreFeature;
import com.rallavia.platform.domain.store.entity.StorePicture;
import com.rallavia.platform.domain.store.view.StoreView;
import com.rallavia.platform.domain.store.wrap.StoreWrap;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.adapter.ListFeaturesAdapter;
import com.rallavia.yanyu_new_android.ui.adapter.ListRestaurantCouponAdapter;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.ui.widget.ProgressHUD;
import com.rallavia.yanyu_new_android.ui.widget.RigidListView;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.TransBitmap;
import com.rallavia.yanyu_new_android.util.http.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RestaurantDetailsActivity extends BaseActivity {

    ImageView iv_back, iv_collection, iv_restaurant_logo, iv_abnormal,
            imageView3, iv_loading;
    LinearLayout ll_call_phone, ll_share, ll_collection, ll_abnormal,
            ll_booktable_bg, ll_features;
    TextView tv_reviewnum, tv_restaurant_name, tv_address, tv_average_price,
            tv_business_time, tv_phonenum, tv_praise_rate,
            tv_restaurant_description, tv_promotion, tv_introduction,
            tv_coupons, tv_info1, tv_info2;
    ScrollView mScrollView;
    RelativeLayout rl_address;
    RigidListView rigidListView, lv_restaurant_feature;
    RelativeLayout rl_coupons, rl_queue, rl_review;
    Button btn_booktable;
    /**
     * Created in initConfig under the DESCRIPTOR key; textAndPicShare sets its image and content
     * just before each post.
     */
    private UMSocialService mController = null;
    public static final String DESCRIPTOR = "com.umeng.share";

    private final String TAG = "TestData";
    /**
     * Picture addresses for the pager; loadStoreDate rebuilds them on each store reply, and they
     * are read only when initImageDate builds a new adapter.
     */
    String[] imageUrls = null;

    /**
     * Set only while a favorite or unfavorite request runs; mHandler dismisses it at the top of
     * every message, whatever its code.
     */
    ProgressHUD progressHUD;

    private ViewPager viewPager;
    /**
     * storeId comes from the launching intent in initDate and stays 0 without extras; couponId is
     * set by a coupon-row tap and forwarded by the coupon header, so it stays 0 until a row has
     * been tapped.
     */
    long storeId = 0, couponId;
    /**
     * Last store reply; null until STORE_SUCCEED delivers a non-null object, and read by the
     * address, booking and share handlers.
     */
    StoreWrap mStoreWrap;
    /**
     * Display name with the sub-name appended in parentheses, passed on to the coupon, booking and
     * share screens.
     */
    String storeName;
    String address;
    /**
     * 图片显示选项
     */
    DisplayImageOptions options;
    /**
     * Shared loader, used with options for the pager pictures (placeholder for an empty or failed
     * address, RGB_565 at two bytes per pixel, 300 ms fade-in) and without options for the logo.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Initial pager page; it stays 0, so the pager always opens on the first picture.
     */
    int pagerPosition = 0;
    /**
     * Updated by MyPageChangeListener on each page selection and only logged.
     */
    private int currentItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant_details);
        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        options =
                new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.hssd_fxct_ctxq_zwt)
                        .showImageOnFail(R.drawable.hssd_fxct_ctxq_zwt)
                        .resetViewBeforeLoading().cacheOnDisc()
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new FadeInBitmapDisplayer(300)).build();
        // Order matters: initView binds the views that mHandler and the popups touch, and initDate
        // comes last because it fires the requests whose replies fill those views.
        initView();
        initConfig();
        initDate();

    }

    /**
     * Binds every view, hides the content and booking bar until a store reply arrives, starts the
     * loading animation, builds the share popup and registers click handlers; the call popup is
     * built later because it needs the phone number.
     */
    private void initView() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView1);
        ll_booktable_bg = (LinearLayout) findViewById(R.id.ll_booktable_bg);
        // Content stays hidden until loadStoreDate shows it, so a half-filled page never appears.
        mScrollView.setVisibility(View.GONE);
        ll_booktable_bg.setVisibility(View.GONE);

        ll_call_phone = (LinearLayout) findViewById(R.id.ll_call_phone);
        // Registered with this, so these taps arrive in onClick below, like the other views
        // registered the same way.
        ll_call_phone.setOnClickListener(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share.setOnClickListener(this);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);

        ll_abnormal = (LinearLayout) findViewById(R.id.ll_abnormal);
        iv_abnormal = (ImageView) findViewById(R.id.iv_abnormal);

        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        // The loading image's background must be an AnimationDrawable; it is started here and
        // again on each retry.
        AnimationDrawable spinner =
                (AnimationDrawable) iv_loading.getBackground();
        spinner.start();

        tv_info1 = (TextView) findViewById(R.id.tv_info1);
        tv_info2 = (TextView) findViewById(R.id.tv_info2);

        rigidListView = (RigidListView) findViewById(R.id.lv_coupon_list);
        rigidListView.setDivider(android.R.color.transparent);
        rigidListView.setItemSelector(android.R.color.transparent);


        viewPager = (ViewPager) findViewById(R.id.vp);

        iv_restaurant_logo = (ImageView) findViewById(R.id.iv_restaurant_logo);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        imageView3 = (ImageView) findViewById(R.id.imageView3);

        tv_reviewnum = (TextView) findViewById(R.id.tv_reviewnum);
        tv_restaurant_name = (TextView) findViewById(R.id.tv_restaurant_name);
        tv_restaurant_description = (TextView) findViewById(R.id.tv_restaurant_description);
        tv_promotion = (TextView) findViewById(R.id.tv_promotion);
        tv_coupons = (TextView) findViewById(R.id.tv_coupons);
        tv_average_price = (TextView) findViewById(R.id.tv_average_price);
        tv_business_time = (TextView) findViewById(R.id.tv_business_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        tv_praise_rate = (TextView) findViewById(R.id.tv_praise_rate);
        tv_introduction = (TextView) findViewById(R.id.tv_introduction);

        lv_restaurant_feature = (RigidListView) findViewById(R.id.lv_restaurant_feature);
        lv_restaurant_feature.setItemSelector(android.R.color.transparent);
        lv_restaurant_feature.setDivider(android.R.color.transparent);


        rl_coupons = (RelativeLayout) findViewById(R.id.rl_coupons);
        rl_queue = (RelativeLayout) findViewById(R.id.rl_queue);
        rl_review = (RelativeLayout) findViewById(R.id.rl_review);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_collection = (LinearLayout) findViewById(R.id.ll_collection);
        ll_features = (LinearLayout) findViewById(R.id.ll_features);
        btn_booktable = (Button) findViewById(R.id.btn_booktable);

        // popuwindows
        initPopWindow();

        /**
         * 设置监听
         */
        iv_back.setOnClickListener(this);
        tv_info2.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        rl_coupons.setOnClickListener(this);
        rl_review.setOnClickListener(this);
        btn_booktable.setOnClickListener(this);

        rigidListView.setOnItemClickListener(new RigidListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ListAdapter adapter, int position) {
                // The tapped position indexes getCouponNews, the same list loadStoreDate gave the
                // coupon adapter, so each row maps to its own coupon.
                couponId = mStoreWrap.getCouponNews().get(position).getId();
                Intent intent = new Intent(getApplicationContext(), CoupondetailsActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("storeId", storeId);
                intent.putExtra("item", 1);
                RestaurantDetailsActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Reads storeId and starts two requests: the store record and its comment count. If
     * MyApplication.userId is still 0, it is first restored from the signinUserInfo preferences
     * because the store request is sent with it. Without extras nothing is requested and the
     * loading animation keeps running.
     */
    private void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeId = bundle.getLong("storeId");
            if (0 == MyApplication.userId) {
                SharedPreferences sharedPreferences = MyApplication.getInstance()
                        .getSharedPreferences("signinUserInfo",
                                Context.MODE_PRIVATE);
                MyApplication.userId = sharedPreferences.getLong("userId", 0);
            }
            NetUtil.store(mHandler, storeId, MyApplication.userId);
            NetUtil.countStoreComment(mHandler, storeId);
        }
    }

    /**
     * Registers sign-on handlers for three platforms on the shared social service and logs each
     * platform's follow status when the OAuth follow dialog reports completion.
     */
    private void initConfig() {
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR,
                RequestType.SOCIAL);
        mController.getConfig().setSsoHandler(new SinaSsoHandler());// 设置新浪微博
        mController.getConfig()
                .setSsoHandler(new QZoneSsoHandler(RestaurantDetailsActivity.this));// 设置qq空间
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());// 设置腾讯微博
        SocializeConfig config = mController.getConfig();
        config.setOauthDialogFollowListener(new SocializeListeners.MulStatusListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "Follow Start");
            }

            @Override
            public void onComplete(MultiStatus multiStatus, int st, SocializeEntity entity) {
                // Only status 200 is logged per platform; other status codes are ignored.
                if (st == 200) {
                    Map<String, Integer> statusMap = multiStatus.getAllChildren();
                    Set<String> paltforms = statusMap.keySet();
                    for (String fid : paltforms) {
                        Log.d(TAG, fid + "    " + statusMap.get(fid));
                    }
                }
            }
        });
    }

    /**
     * Handles the clicks of every view registered with this; most cases read state filled by
     * loadStoreDate or by earlier clicks.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Retry link from the error panel: it restores the loading look, hides the content and
            // reruns initDate, whose replies reach mHandler just as on the first load.
            case R.id.tv_info2:
                ll_abnormal.setVisibility(View.VISIBLE);
                iv_abnormal.setVisibility(View.GONE);
                iv_abnormal.setImageResource(R.drawable.hssd_error);
                tv_info1.setVisibility(View.GONE);
                tv_info2.setVisibility(View.GONE);
                tv_info2.getPaint().setFlags(8);
                iv_loading.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                AnimationDrawable spinner =
                        (AnimationDrawable) iv_loading.getBackground();
                spinner.start();
                initDate();
                break;
            // Opens the coupon screen with the same extras as a tapped coupon row, forwarding
            // whichever couponId was stored last.
            case R.id.rl_coupons:
                Intent intent = new Intent(getApplicationContext(), CoupondetailsActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("storeId", storeId);
                intent.putExtra("item", 1);
                RestaurantDetailsActivity.this.startActivity(intent);
                break;
            case R.id.ll_collection:
                // Tag 1 means the store is already a favorite and 0 that it is not; loadStoreDate
                // and the favorite replies in mHandler keep the tag in step with the icon.
                int tag = (Integer) iv_collection.getTag();
                SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("signinUserInfo", Context.MODE_PRIVATE);
                // Login state comes from the isLogin flag in signinUserInfo; without it the user
                // is sent to LoginActivity and no request is made.
                boolean isLogin = preferences.getBoolean("isLogin", false);
                if (isLogin) {
                    // The progress dialog stays up until mHandler gets the reply, which changes
                    // the icon and tag only on success.
                    if (tag == 1) {
                        progressHUD = ProgressHUD.show(RestaurantDetailsActivity.this,
                                "取消收藏中...", true, false);
                        NetUtil.cancelStoreCollect(mHandler,
                                MyApplication.userId, storeId);
                    } else {
                        progressHUD = ProgressHUD.show(RestaurantDetailsActivity.this,
                                "收藏中...", true, false);
                        NetUtil.storeCollect(mHandler,
                                MyApplication.userId, storeId);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "登录后才可以收藏此餐厅", Toast.LENGTH_LONG).show();
                    Intent intent_login = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent_login);
                }
                break;
            // Shows the share popup, built once in initPopWindow, pinned to the bottom center.
            case R.id.ll_share:
                // 分享
                mPop.showAtLocation((LayoutInflater.from(getApplicationContext())).inflate(R.layout.tab_homepage, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_address:
                MobclickAgent.onEvent(this, "storeDetailMapButton");
                // Longitude goes into x and latitude into y, each defaulting to 0 when null. The
                // map opens only when both are above 0, so a store whose latitude is null gets the
                // no-location toast instead.
                double x = 0;
                if (mStoreWrap.getStoreView().getLongitude() != null) {
                    x = mStoreWrap.getStoreView().getLongitude();
                }
                double y = 0;
                if (mStoreWrap.getStoreView().getLatitude() != null) {
                    y = mStoreWrap.getStoreView().getLatitude();
                }
                LogUtil.d("wl", "地理位置：" + x + "--" + y);
                if (x > 0 && y > 0) {
                    Intent intent_map = new Intent(getApplicationContext(), MapInfoActivity.class);
                    intent_map.putExtra("x", x);
                    intent_map.putExtra("y", y);
                    intent_map.putExtra("address", address);
                    startActivity(intent_map);
                } else {
                    Toast.makeText(getApplicationContext(), "获取不到地理位置", Toast.LENGTH_LONG).show();
                }

                break;
            // Shows the call popup that loadStoreDate built with the store's number.
            case R.id.ll_call_phone:
                // 拨打电话
                mCallPop.showAtLocation((LayoutInflater.from(getApplicationContext())).inflate(R.layout.restaurant_details, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
           case R.id.rl_review:
                Intent intent_review = new Intent(getApplicationContext(), ReviewListActivity.class);
                intent_review.putExtra("storeId", storeId);
                startActivity(intent_review);
                break;
            // The booking screen gets the partner flag straight from the store view; this button
            // sits in ll_booktable_bg, which is shown only for stores whose booking flag is 1.
            case R.id.btn_booktable:
                Intent intent_BookingTable = new Intent(getApplicationContext(), BookingTableActivity.class);
                intent_BookingTable.putExtra("storeId", storeId);
                intent_BookingTable.putExtra("storeName", storeName);

                intent_BookingTable.putExtra("isPartner", mStoreWrap.getStoreView().getIsPartner());
                startActivity(intent_BookingTable);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the pager a fresh adapter over the current imageUrls and starts on pagerPosition;
     * loadStoreDate calls it each time a store with a default picture loads.
     */
    private void initImageDate() {
        viewPager.setAdapter(new ImagePagerAdapter(imageUrls));
        viewPager.setCurrentItem(pagerPosition);
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Builds one page per picture address; each page holds an image and its own progress bar,
     * which the loader's callbacks show and hide.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        /**
         * The object passed in is the page view that instantiateItem returned, so it can be
         * removed directly.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // One page per address; images is non-null because loadStoreDate fills imageUrls
            // before calling initImageDate.
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching and then added by hand below, because PagerAdapter leaves
            // adding page views to the adapter.
            View imageLayout =
                    inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView =
                    (ImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner =
                    (ProgressBar) imageLayout.findViewById(R.id.loading);

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    viewPager.getCurrentItem();
                }
            });
            // The spinner shows on start and hides on both failure and completion, so it never
            // outlives a load; a failed load shows the placeholder from options.
            mImageLoader.displayImage(images[position], imageView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri,
                                                      View view, Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                        }
                    });

            ((ViewPager) view).addView(imageLayout, 0);
            // The returned view doubles as the page key, and isViewFromObject matches it by
            // equality.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so restoreState has nothing to read back.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Copies the selected page into currentItem, which onPageScrollStateChanged logs.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.d("wl",
                    "--------------" + state + "---" + currentItem);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            oldPosition = position;
        }
    }

    /**
     * Copies one store reply into the views. It builds display strings with fallbacks, fills the
     * feature, coupon and picture lists, sets the favorite icon and tag, shows the booking bar
     * when allowed, and finally reveals the content and builds the call popup. It runs on every
     * STORE_SUCCEED, so each retry rebuilds the adapters and the popup.
     */
    private void loadStoreDate(StoreWrap storeWrap) {
        int isCollection = storeWrap.getIsCollect();
        StoreView storeView = storeWrap.getStoreView();
        int isBooking = storeView.getBookingTable();//1 是可以订桌，0是不可以订桌
        storeName = storeView.getName();
        String storeNameSun = storeView.getNameSub();
        // The sub-name is appended in parentheses: name Harbor with sub-name East gives
        // Harbor(East), and an empty or null sub-name leaves the name unchanged.
        if (!TextUtils.isEmpty(storeNameSun)) {
            storeName += "(" + storeNameSun + ")";
        }
        String description = storeView.getAdvertising();
        if (TextUtils.isEmpty(description)) {
            description = "暂无介绍";
        }
        // Only the first activity's name is shown; with none, the promotion row and its icon are
        // hidden, while the fallback text is still set on the hidden view.
        String promotion = "暂无活动";
        if (storeWrap.getActivities() != null
                && storeWrap.getActivities().size() > 0) {
            promotion = storeWrap.getActivities().get(0).getName();
        } else {
            tv_promotion.setVisibility(View.GONE);
            imageView3.setVisibility(View.GONE);
        }
        float price = storeView.getPerPay();
        String businessTime = "全天";
        // Hours read start-end, such as 10:00-22:00 for those two values; a missing record or a
        // missing time falls back to the all-day text.
        BusinessHours businessHours = storeWrap.getBusinessHours();
        if (businessHours != null && businessHours.getStartTimes() != null
                && businessHours.getEndTimes() != null) {
            businessTime =
                    businessHours.getStartTimes() + "-"
                            + businessHours.getEndTimes();
        }

        address = storeView.getAddress();
        String phonenum = storeWrap.getStore().getTel();
        // A null score counts as 100, and the value is cast to int, so 96.5 displays as 96%.
        int score =
                (int) (storeWrap.getStoreScore().getScore() != null ? storeWrap
                        .getStoreScore().getScore() : 100);
        String introduction = storeWrap.getStore().getDetails();

        // Feature names are copied into plain strings for ListFeaturesAdapter; a null or empty
        // feature list hides the whole features section.
        ArrayList<String> list = new ArrayList<>();
        List<StoreFeature> featureInfos = storeWrap.getStoreFeatures();
        if (featureInfos != null && featureInfos.size() > 0) {
            ll_features.setVisibility(View.VISIBLE);
            for (int i = 0; i < featureInfos.size(); i++) {
                list.add(featureInfos.get(i).getFeature());
            }
            ListFeaturesAdapter adapter = new ListFeaturesAdapter(list, RestaurantDetailsActivity.this);
            lv_restaurant_feature.setAdapter(adapter);
        } else {
            ll_features.setVisibility(View.GONE);
        }


        // 餐厅大图
        if (storeWrap.getStorePictureDefault() != null) {
            // The default picture gates the pager: without it no pager is built. With a picture
            // list, each entry becomes an 1100 by 1100 address, so three pictures give three
            // pages; with an empty or null list, the default picture becomes the only page.
            String imageUrl = "http://files.diner-app.example/"
                    + storeWrap.getStorePictureDefault().getPicture() + "?h=1100&w=1100";
            List<StorePicture> pictures = storeWrap.getStorePictures();
            if (pictures != null && pictures.size() > 0) {
                imageUrls = new String[pictures.size()];
                for (int i = 0; i < pictures.size(); i++) {
                    String imgUrl =
                            "http://files.diner-app.example/"
                                    + pictures.get(i).getPicture() + "?h=1100&w=1100";
                    imageUrls[i] = imgUrl;
                }
            } else {
                imageUrls = new String[1];
                imageUrls[0] = imageUrl;
            }
            initImageDate();
        }

        // 餐厅logo
        if (storeWrap.getStorePictureLogo() != null) {
            // The logo is requested at 300 by 300 without the pager options; the two WeChat shares
            // later take their thumbnail from this view's drawable.
            String logoUrl =
                    "http://files.diner-app.example/"
                            + storeWrap.getStorePictureLogo().getPicture() + "?h=300&w=300";
            mImageLoader.displayImage(logoUrl, iv_restaurant_logo);
        }

        tv_restaurant_name.setText(storeName);
        tv_restaurant_description.setText(description);
        // The per-person price is cast to int for display, so 88.9 shows as ￥88.
        tv_average_price.setText("￥" + (int) price);
        tv_business_time.setText(businessTime);
        tv_address.setText(address);
        tv_phonenum.setText(phonenum);
        tv_praise_rate.setText(score + "%");
        tv_promotion.setText(promotion);
        tv_introduction.setText(introduction);

        // Coupons fill the list in getCouponNews order, which the row click handler depends on;
        // with no coupons the list is hidden.
        if (storeWrap.getCouponNews() != null
                && storeWrap.getCouponNews().size() > 0) {
            ListRestaurantCouponAdapter adapter =
                    new ListRestaurantCouponAdapter(storeWrap.getCouponNews(),
                            RestaurantDetailsActivity.this);
            rigidListView.setAdapter(adapter);
        } else {
            rigidListView.setVisibility(View.GONE);
        }

        // The icon and the tag are set together because the favorite click handler reads only the
        // tag.
        if (isCollection == 1) {
            // 已收藏
            iv_collection.setImageResource(R.drawable.hssd_fxct_ctxq_sc);
            iv_collection.setTag(1);
        } else {
            // 未收藏
            iv_collection.setImageResource(R.drawable.hssd_fxct_ctxq_wsc);
            iv_collection.setTag(0);
        }

        if (isBooking == 1) {
            //可以订桌
            ll_booktable_bg.setVisibility(View.VISIBLE);
        } else {
            //不可以订桌
            ll_booktable_bg.setVisibility(View.GONE);
        }
        // Shown last so every field is already set; the call popup is built after tv_phonenum has
        // its text because it copies that text.
        mScrollView.setVisibility(View.VISIBLE);
        initCallPhonePopouwindow();//拨打电话弹出菜单
    }

    /**
     * Receives request results on the main thread, keyed by the constants below in msg.what; any
     * progress dialog is dismissed first, whatever the code.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            switch (msg.what) {
                case STORE_SUCCEED:
                    mStoreWrap = (StoreWrap) msg.obj;
                    // A success message without an object counts as no data: the empty-data image
                    // and tv_info1 are shown, but the retry link is not.
                    if (mStoreWrap != null) {
                        iv_loading.setVisibility(View.GONE);
                        ll_abnormal.setVisibility(View.GONE);
                        loadStoreDate(mStoreWrap);
                    } else {
                        ll_abnormal.setVisibility(View.VISIBLE);
                        iv_abnormal.setVisibility(View.VISIBLE);
                        iv_abnormal.setImageResource(R.drawable.hssd_no_date);
                        tv_info1.setVisibility(View.VISIBLE);
                        tv_info2.setVisibility(View.GONE);
                        iv_loading.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                        ll_booktable_bg.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "暂无详情数据",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                // Failure and network error share one layout: the error image, a message in
                // tv_info1 and the retry link tv_info2, whose click onClick handles.
                case STORE_FAIL:
                    ll_abnormal.setVisibility(View.VISIBLE);
                    iv_abnormal.setVisibility(View.VISIBLE);
                    iv_abnormal.setImageResource(R.drawable.hssd_error);
                    tv_info1.setVisibility(View.VISIBLE);
                    tv_info1.setText("出错了");
                    tv_info2.setVisibility(View.VISIBLE);
                    tv_info2.getPaint().setFlags(8);
                    iv_loading.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    ll_booktable_bg.setVisibility(View.GONE);
                    break;
                // Favorite replies change the icon and tag together, so the next tap sends the
                // opposite request; failures only show a toast and change neither.
                case STORECOLLECT_SUCCEED:
                    iv_collection.setImageResource(R.drawable.hssd_fxct_ctxq_sc);
                    iv_collection.setTag(1);
                    Toast.makeText(getApplicationContext(), "收藏成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case STORECOLLECT_FAIL:
                    Toast.makeText(getApplicationContext(), "收藏失败",
                            Toast.LENGTH_LONG).show();
                    break;
                case CANCELSTORECOLLECT_SUCCEED:
                    iv_collection.setImageResource(R.drawable.hssd_fxct_ctxq_wsc);
                    iv_collection.setTag(0);
                    Toast.makeText(getApplicationContext(), "取消收藏成功",
                            Toast.LENGTH_LONG).show();
                    break;
                case CANCELSTORECOLLECT_FAIL:
                    Toast.makeText(getApplicationContext(), "取消收藏失败",
                            Toast.LENGTH_LONG).show();
                    break;
                case NETWORK_ERROR:
                    ll_abnormal.setVisibility(View.VISIBLE);
                    iv_abnormal.setVisibility(View.VISIBLE);
                    iv_abnormal.setImageResource(R.drawable.hssd_error);
                    tv_info1.setVisibility(View.VISIBLE);
                    tv_info1.setText("网络异常");
                    tv_info2.setVisibility(View.VISIBLE);
                    tv_info2.getPaint().setFlags(8);
                    iv_loading.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    ll_booktable_bg.setVisibility(View.GONE);
                    break;
                // arg1 carries the count. For example, 7 gets left padding 22 and 15 gets 10,
                // while zero or less hides the badge.
                case COUNTSTORECOMMENT_SUCCEED:
                    int num = msg.arg1;
                    if (num > 0) {
                        tv_reviewnum.setVisibility(View.VISIBLE);
                        tv_reviewnum.setText(num + "");
                        if (num > 9) {
                            tv_reviewnum.setPadding(10, 6, 0, 0);
                        } else {
                            tv_reviewnum.setPadding(22, 6, 0, 0);
                        }
                    } else {
                        tv_reviewnum.setVisibility(View.GONE);
                    }
                    break;
                case COUNTSTORECOMMENT_FAIL:
                    tv_reviewnum.setVisibility(View.GONE);
                    break;

            }
            ;
        }

        ;
    };

    /**
     * 弹出分享菜单
     */
    PopupWindow mPop;
    /**
     * menuView is the share popup's actual content and holds the six platform icons wired in
     * initPopWindow.
     */
    View menuView;
    GridView menuGrid;
    int[] menu_image_array = {R.drawable.hssd_share_qq1,
            R.drawable.hssd_share_tengxunweibo1,
            R.drawable.hssd_share_xinlangweibo1, R.drawable.hssd_share_weixin1,
            R.drawable.hssd_share_pengyouquan1, R.drawable.hssd_share_douban1};
    String[] menu_name_array = {"校园新闻", "通知公告", "教务通知", "科研竞赛", "其他通知",
            "校园活动"};

    /**
     * Message codes that mHandler reads from msg.what; each value has exactly one case there.
     */
    public final static int STORE_SUCCEED = 1;
    public final static int STORE_FAIL = 2;
    public final static int NETWORK_ERROR = 3;
    public final static int STORECOLLECT_SUCCEED = 4;
    public final static int STORECOLLECT_FAIL = 5;
    public final static int CANCELSTORECOLLECT_SUCCEED = 6;
    public final static int CANCELSTORECOLLECT_FAIL = 7;
    public final static int COUNTSTORECOMMENT_SUCCEED = 8;
    public final static int COUNTSTORECOMMENT_FAIL = 9;

    /**
     * Shares text and the store logo through the UMeng controller to the given platform. The logo
     * path is used without size parameters. Nothing is shared before the store reply arrives, and
     * a store without a logo is shared without an image. Renren is removed from the platform list
     * before posting.
     */
    private void textAndPicShare(SHARE_MEDIA item) {
        if (mStoreWrap == null) {
            return;
        }
        if (mStoreWrap.getStorePictureLogo() != null) {
            UMImage umImage_url = new UMImage(RestaurantDetailsActivity.this, "http://files.diner-app.example/" + mStoreWrap.getStorePictureLogo().getPicture());
            mController.setShareImage(umImage_url);
        }
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN);
        // The share text embeds storeName, so it carries the sub-name suffix built in
        // loadStoreDate.
        mController.setShareContent("舌尖上的【宴预】为您分享不得不去的品质餐厅" + storeName + "。亲～还在犹豫吗？拿起手机马上下载【宴预】预定吧！再有没有什么能阻挡一颗吃货的心！http://www.diner-company.example");
        // Both callbacks only show toasts; onComplete shows the finished toast whatever stCode it
        // receives.
        mController.postShare(RestaurantDetailsActivity.this, item,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                        Toast.makeText(getApplicationContext(), "开始分享",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA media, int stCode,
                                           SocializeEntity entity) {
                        Toast.makeText(getApplicationContext(),
                                "分享完成",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the share popup once, guarded by the null check, and wires one click per platform
     * icon. Four icons go through textAndPicShare, while the two WeChat targets build
     * SendMessageToWX requests directly and send them through the application's WeChat API object.
     * Every icon dismisses the popup before sharing.
     */
    private void initPopWindow() {
        if (mPop == null) {
            menuView = View.inflate(this, R.layout.restaurant_share_gridview_menu, null);

            ImageView qq_kongjian = (ImageView) menuView.findViewById(R.id.imageView1);
            ImageView tx_weibo = (ImageView) menuView.findViewById(R.id.imageView2);
            ImageView xl_weibo = (ImageView) menuView.findViewById(R.id.imageView3);
            ImageView weixin = (ImageView) menuView.findViewById(R.id.imageView4);
            ImageView wx_pyq = (ImageView) menuView.findViewById(R.id.imageView5);
            ImageView douban = (ImageView) menuView.findViewById(R.id.imageView6);

            // The layout inflated for the constructor is replaced at once by menuView, because the
            // click listeners were attached to menuView's icons.
            mPop = new PopupWindow(LayoutInflater.from(this).inflate(R.layout.restaurant_share_gridview_menu, null), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mPop.setContentView(menuView);

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            mPop.setBackgroundDrawable(dw);
            // Focusable and given a background so the popup can take back presses and outside
            // touches.
            mPop.setFocusable(true);
            qq_kongjian.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                    textAndPicShare(SHARE_MEDIA.QZONE);
                }
            });

            tx_weibo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                    textAndPicShare(SHARE_MEDIA.TENCENT);
                }
            });

            xl_weibo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                    textAndPicShare(SHARE_MEDIA.SINA);
                }
            });

            weixin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                    // The chat share is an app-extension message whose extInfo is a Gson JSON
                    // object with the keys type, holding the string 100, and storeId.
                    WXAppExtendObject appdata = new WXAppExtendObject();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("type", "100");
                    hashMap.put("storeId", storeId);
                    Gson gson = new Gson();
                    String str = gson.toJson(hashMap);

                    appdata.extInfo = str;

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.title = mStoreWrap.getStore().getName();
                    msg.description = "舌尖上的【宴预】为您分享不得不去的品质餐厅" + storeName + "。亲～还在犹豫吗？拿起手机马上下载【宴预】预定吧！再有没有什么能阻挡一颗吃货的心！http://www.diner-company.example";

                    // The thumbnail comes from the logo view's current drawable and is passed
                    // through TransBitmap.compressImage before it is attached.
                    BitmapDrawable bd = (BitmapDrawable) iv_restaurant_logo.getDrawable();
                    Bitmap bitmap = TransBitmap.compressImage(bd.getBitmap());
                    msg.setThumbImage(bitmap);

                    msg.mediaObject = appdata;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction string joins a prefix with the current time, so each request
                    // gets its own id.
                    req.transaction = "appdata" + System.currentTimeMillis();
                    req.message = msg;
                    // WXSceneSession sends to a chat, while the moments handler below uses
                    // WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MyApplication.getInstance().getIwxapi().sendReq(req);

                }
            });

            wx_pyq.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }

                    // The moments share is a web-page link rather than app data, and the share
                    // text serves as both title and description.
                    WXWebpageObject webpage = new WXWebpageObject();
                    String url = "http://share.diner-app.example/app";
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "舌尖上的【宴预】为您分享不得不去的品质餐厅" + storeName + "。亲～还在犹豫吗？拿起手机马上下载【宴预】预定吧！再有没有什么能阻挡一颗吃货的心！http://www.diner-company.example";
                    msg.description = "舌尖上的【宴预】为您分享不得不去的品质餐厅" + storeName + "。亲～还在犹豫吗？拿起手机马上下载【宴预】预定吧！再有没有什么能阻挡一颗吃货的心！http://www.diner-company.example";

                    BitmapDrawable bd = (BitmapDrawable) iv_restaurant_logo.getDrawable();
                    Bitmap bitMap = bd.getBitmap();
                    Bitmap bitmap = TransBitmap.compressImage(bitMap);
                    msg.setThumbImage(bitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage" + System.currentTimeMillis();
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MyApplication.getInstance().getIwxapi().sendReq(req);

                }
            });

            douban.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPop.isShowing()) {
                        mPop.dismiss();
                    }
                    textAndPicShare(SHARE_MEDIA.DOUBAN);
                }
            });
        }

        // Makes sure the popup starts hidden whenever this method runs.
        if (mPop.isShowing()) {
            mPop.dismiss();
        }
    }


    PopupWindow mCallPop;

    /**
     * Builds a fresh full-screen call popup whose main button shows the current phone number;
     * loadStoreDate calls it after filling tv_phonenum, and each store reply replaces the previous
     * popup.
     */
    protected void initCallPhonePopouwindow() {
        // 加载popupwindow的布局文件
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.pop_callphone, null);
        LinearLayout ll_popbg = (LinearLayout) layout.findViewById(R.id.ll_popbg);
        Button btn_callphone = (Button) layout.findViewById(R.id.btn_callphone);
        btn_callphone.setText(tv_phonenum.getText().toString());
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        mCallPop = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mCallPop.setFocusable(true);

        // 设置背景图片，点击区域以外的区域消失
        mCallPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.hssd_pop_bg));
        // Taps on the area outside the panel dismiss the popup; ll_popbg takes its own clicks, so
        // taps on the panel never reach this listener.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallPop != null) {
                    if (mCallPop.isShowing()) {
                        mCallPop.dismiss();
                    }
                }
            }
        });
        ll_popbg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("wl", "usericon--pop区域");
            }
        });
        // Dials the number read back from tv_phonenum with ACTION_CALL, which places the call
        // directly and needs the CALL_PHONE permission.
        btn_callphone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallPop != null) {
                    if (mCallPop.isShowing()) {
                        mCallPop.dismiss();
                    }
                }

                MobclickAgent.onEvent(RestaurantDetailsActivity.this, "storeDetailTelephone");
                String phonenum = tv_phonenum.getText().toString();
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + phonenum));
                startActivity(intent);
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallPop != null) {
                    if (mCallPop.isShowing()) {
                        mCallPop.dismiss();
                    }
                }
            }
        });

    }
}
