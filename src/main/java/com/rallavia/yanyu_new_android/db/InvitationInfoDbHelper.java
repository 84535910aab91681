/*
 * Keeps invitation records in the invitationInfo table of the shared yanyu.db, each holding an id,
 * an expiry value and the invitation as JSON text. getInstance refreshes the static db handle from
 * DBOpenHelper.open. getInvitationInfo returns the records that have not expired, parsed back into
 * TradeNew objects. insertInvitationInfo adds a record only when the same JSON text is not already
 * stored.
 */
package com.rallavia.yanyu_new_android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallavia.platform.domain.order.entity.TradeNew;
import com.rallavia.yanyu_new_android.MyApplication;
import com.rallavia.yanyu_new_android.util.LogUtil;
import com.rallavia.yanyu_new_android.util.http.JsonAnalyticalUtil;

import java.util.ArrayList;
import java.util.List;

public class InvitationInfoDbHelper {

	public static final String INVITATIONINFO_TABLE_NAME = "invitationInfo";
	/**
	 * 招待Id
	 */
	public static final String INVITATIONID = "invitationId";
	/**
	 * 招待失效时间
	 */
	public static final String OUTDATETIME = "outDateTime";
	/**
	 * 招待内容Json
	 */
	public static final String INVITATIONJSON = "invitationJson";

	public static final String CREATE_TABLE_INVITATIONINFO = "CREATE TABLE IF NOT EXISTS"
			+ " "
			+ INVITATIONINFO_TABLE_NAME
			+ "("
			+ INVITATIONID
			+ " INTEGER PRIMARY KEY NOT NULL,"
			+ OUTDATETIME
			+ " INTEGER NOT NULL,"
			+ INVITATIONJSON
			+ " TEXT NOT NULL"
			+ ")";

	private static SQLiteDatabase db;
	public static InvitationInfoDbHelper invitationInfoDbHelper;

	public synchronized static InvitationInfoDbHelper getInstance() {
		db = DBOpenHelper.open(MyApplication.getInstance(), "yanyu.db", null, 1);
		if (invitationInfoDbHelper == null) {
			invitationInfoDbHelper = new InvitationInfoDbHelper();
		}
		return invitationInfoDbHelper;
	}

	/**
	 * 获取没有过期的招待信息
	 */
	public List<TradeNew> getInvitationInfo(String nowDateTime) {
		List<TradeNew> list = new ArrayList<TradeNew>();
		Cursor c = null;
		try {
			// The bound value is compared with outDateTime using a strict greater-than. With a
			// cut-off of 1000, a row expiring at 1500 is returned and one expiring at exactly 1000
			// is not. The value must use the same units as the stored expiry values.
			c = db.query(INVITATIONINFO_TABLE_NAME, null, OUTDATETIME
					+ ">?", new String[] { nowDateTime }, null, null, null);
			if (c != null) {
				if (c.getCount() > 0) {
					while (c.moveToNext()) {
						TradeNew tradeNew = JsonAnalyticalUtil
								.getTradeNew(c.getString(2));
						list.add(tradeNew);
					}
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
		return list;
	}

	/**
	 * 插入一条招待信息
	 */
	public boolean insertInvitationInfo(ContentValues cv, String jsonStr) {
		boolean isOk = false;
		long i = 0;
		try {
			// Duplicates are detected on the exact JSON text only. Different text that reuses an
			// existing invitationId still reaches insert, which then returns -1 and leaves the
			// result false.
			Cursor cursor = db.query(INVITATIONINFO_TABLE_NAME, null,
					INVITATIONJSON + "=?", new String[] { jsonStr }, null,
					null, null);
			if (cursor == null || cursor.getCount() < 1) {
				// cv must carry all three columns, because each is declared NOT NULL.
				i = db.insert(INVITATIONINFO_TABLE_NAME, null, cv);
				if (i > 0) {
					isOk = true;
				}
			} 
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.d("wl_db", "insertInvitationInfo-----" + e.toString());
		}
		return isOk;
	}
}
