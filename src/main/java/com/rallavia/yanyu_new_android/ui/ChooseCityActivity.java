/*
 * Lets the user pick a city. onCreate requests the business city list through NetUtil with
 * mHandler, and the message code decides whether the list is shown or a toast appears. Tapping a
 * row stores the Chinese city name in the static MyApplication.city and returns it as the "city"
 * extra with RESULT_OK.
 */
package com.rallavia.yanyu_new_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.rallavia.platform.domain.configure.entity.City;
import com.rallavia.yanyu.R;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.ui.base.BaseActivity;
import com.rallavia.yanyu_new_android.util.http.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：列出开通业务的城市，选中的城市名以 extra "city" 返回
 */
public class ChooseCityActivity extends BaseActivity {

	/**
	 * These three codes are the msg.what values that handleMessage switches on, so the posting
	 * side must use the same numbers.
	 */
	public static final int BUSINESSCITY_SUCCEED = 1;// 获取城市成功
	public static final int BUSINESSCITY_FAIL = 2;// 获取城市失败
	public static final int NETWORK_ERROR = 3;// 网络异常

	ListView lv_city;
	/**
	 * The list starts empty, so a success message with null data still builds an empty adapter
	 * rather than failing.
	 */
	List<City> cities = new ArrayList<City>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		lv_city = (ListView) findViewById(R.id.lv_city);
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes cities directly, because the adapter's names list is
				// built from cities in the same order.
				MyApplication.city = cities.get(position).getNameCn();
				Intent data = new Intent();
				data.putExtra("city", MyApplication.city);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		NetUtil.businessCity(mHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isGestureDetectorBack = true;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BUSINESSCITY_SUCCEED:
				// With null data the previous list is kept, so the view is rebuilt from whatever
				// was already there, which is empty on the first load.
				if (msg.obj != null) {
					cities = (List<City>) msg.obj;
				}
				List<String> names = new ArrayList<String>();
				for (City city : cities) {
					names.add(city.getNameCn());
				}
				lv_city.setAdapter(new ArrayAdapter<String>(ChooseCityActivity.this, R.layout.city_list_item,
						R.id.tv_city, names));
				break;
			case BUSINESSCITY_FAIL:
				Toast.makeText(getApplicationContext(), "暂无城市数据", Toast.LENGTH_SHORT).show();
				break;
			case NETWORK_ERROR:
				Toast.makeText(getApplicationContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
				break;
			}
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
