/*
 * Stores one time value per store id in the iBeaconLocation table of the shared yanyu.db. Callers
 * get the singleton through getInstance, which also refreshes the static db handle from
 * DBOpenHelper.open, and then read, update or insert a row. Update answers false when no row
 * matches, which leaves insertion to the caller. Every method catches its own exceptions and
 * returns a default value instead of throwing.
 */
package com.rallavia.yanyu_new_android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.bean.IBeaconLocation;
import com.rallavia.yanyu_new_android.util.LogUtil;

public class IBeaconLocationDbhelper {

	public static final String IBEACONLOCATION_TIME_TABLE_NAME = "iBeaconLocation";
	/**
	 * iBeacon损失时间上报room对应的Id
	 */
	public static final String STOREID = "storeId";
	/**
	 * iBeacon损失时间上报room对应的Id对应的时间
	 */
	public static final String TIME = "time";

	public static final String CREATE_TABLE_IBeaconLocation = "CREATE TABLE IF NOT EXISTS"
			+ " "
			+ IBEACONLOCATION_TIME_TABLE_NAME
			+ "("
			+ STOREID
			+ " INTEGER PRIMARY KEY NOT NULL,"
			+ TIME
			+ " INTEGER NOT NULL" + ")";

	private static final String TAG = "IBeaconLocationDbhelper";

	/**
	 * Refreshed on every getInstance call, so after DBOpenHelper.closeDb callers must call
	 * getInstance again before this handle is usable.
	 */
	private static SQLiteDatabase db;
	public static IBeaconLocationDbhelper iBeaconLocationDbhelper;

	public synchronized static IBeaconLocationDbhelper getInstance() {
		db = DBOpenHelper.open(MyApplication.getInstance(), "yanyu.db", null, 1);
		if (iBeaconLocationDbhelper == null) {
			iBeaconLocationDbhelper = new IBeaconLocationDbhelper();
		}
		return iBeaconLocationDbhelper;
	}

	public long getIBeaconLocationTime(String storeId) {
		long time = 0;
		Cursor c = null;
		try {
			// The lookup is by primary key, so at most one row comes back. A missing store id or
			// any error leaves the result at 0.
			c = db.query(IBEACONLOCATION_TIME_TABLE_NAME,
					new String[] { TIME }, STOREID + "=?",
					new String[] { storeId }, null, null, null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					time = c.getLong(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("wl_db", "getIBeaconLocationTime-----" + e.toString());
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return time;
	}

	/**
	 * 更新某条iBeacon定位记录
	 */
	public boolean updateIBeaconLocation(IBeaconLocation iBeaconLocation) {
		boolean isUpdate = false;
		ContentValues cv = null;
		long i = 0;
		try {
			cv = new ContentValues();
			cv.put(TIME, iBeaconLocation.getTime());
			// Only the time column changes. The store id is turned into its string form for the
			// bound argument.
			i = db.update(IBEACONLOCATION_TIME_TABLE_NAME, cv, STOREID + "=?",
					new String[] { String.valueOf(iBeaconLocation.getStoreId()) });
			// Zero affected rows means no record exists yet for that store id.
			if (i > 0) {
				isUpdate = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("wl_db", "updateIBeaconLocation-----" + e.toString());
		}
		return isUpdate;
	}

	/**
	 * 插入一条iBeacon定位记录
	 */
	public boolean insertIBeaconLocation(IBeaconLocation iBeaconLocation) {
		boolean isInsert = false;
		long i = 0;
		ContentValues cv = new ContentValues();
		cv.put(STOREID, iBeaconLocation.getStoreId());
		cv.put(TIME, iBeaconLocation.getTime());
		try {
			// Because storeId is an INTEGER PRIMARY KEY it is also the row id, so inserting store
			// 12 returns 12. A store id that is already present makes insert return -1 and the
			// method return false.
			i = db.insert(IBEACONLOCATION_TIME_TABLE_NAME, null, cv);
			if (i > 0) {
				isInsert = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("wl_db", "updateIBeaconLocation-----" + e.toString());
		}
		return isInsert;
	}

}
