/*
 * Holds one shared SQLiteDatabase for the whole app. open builds the helper and the connection on
 * first use, then hands back the same object until closeDb clears it. The table helpers supply the
 * CREATE statements and table names that onCreate and onUpgrade run.
 */
package com.rallavia.yanyu_new_android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	private static DBOpenHelper dbOpenHelper;
	/**
	 * Cached connection. Null means the next open call creates a new helper and a new connection.
	 */
	private static SQLiteDatabase db;

	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * 创建数据表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(IBeaconLocationDbhelper.CREATE_TABLE_IBeaconLocation);
		db.execSQL(InvitationInfoDbHelper.CREATE_TABLE_INVITATIONINFO);
	}

	/** 
	* @param database
	* @param oldVersion
	* @param newVersion  
	* Called when the database needs to be upgraded. 
	*/
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		// Any version change drops both tables and rebuilds them through onCreate, so stored rows
		// are discarded rather than migrated.
		database.execSQL("DROP TABLE IF EXISTS "
				+ IBeaconLocationDbhelper.IBEACONLOCATION_TIME_TABLE_NAME);
	
		database.execSQL("DROP TABLE IF EXISTS "
				+ InvitationInfoDbHelper.INVITATIONINFO_TABLE_NAME);

		onCreate(database);
	}

	//打开数据库，只读写失败时退回只读
	public static SQLiteDatabase open(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) throws SQLiteException {
		// Once a connection is cached, later calls return it unchanged, and their name and version
		// arguments have no effect.
		if (db == null) {
			dbOpenHelper = new DBOpenHelper(context, name, null, version);
			try {
				db = dbOpenHelper.getWritableDatabase();
			} catch (SQLiteException ex) {
				// If a writable handle cannot be obtained, the method falls back to a read-only
				// one, so later writes through it can fail.
				db = dbOpenHelper.getReadableDatabase();
			}
		}
		return db;
	}

	//关闭数据库
	public static void closeDb() {
		if (db != null) {
			db.close();
			// Clearing the reference lets a later open call reopen the database.
			db = null;
		}
	}

}
