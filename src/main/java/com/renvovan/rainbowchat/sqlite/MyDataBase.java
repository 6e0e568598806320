/*
 * Shares one SQLiteOpenHelper for rainbowchat_pro.db across callers, using a reference count.
 * open() returns the single instance and counts the call; close() closes the helper once the count
 * falls to zero. On a new file the helper creates the chat, alarm and group chat tables. On a
 * version change it drops them and creates them again, so stored rows do not survive an upgrade.
 * Tables reach SQLite through getDb, which asks the helper for a readable or writable handle.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 本地数据库的访问与存取接口封装。
 * 
 */
public class MyDataBase {

	public static final String TAG = MyDataBase.class.getSimpleName();

	private static MyDataBase sInstance = null;
	/**
	 * Number of open() calls not yet matched by close().
	 */
	private static int current = 0;
	
	/** 
	 * 数据库的名字
	 */
	private static final String  DB_NAME      = "rainbowchat_pro.db";
	/**
	 * 数据库版本号。
	 */
	private static final int     DB_VERSION   = 8;

    /**
	 * 数据库helper对象.
	 *
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper { 
	    
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Create Database.");
			createAllTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "Upgrade Database.");
			// Dropping first lets onCreate's CREATE TABLE statements, which lack IF NOT EXISTS,
			// run on an existing file.
			dropAllTables(db, oldVersion, newVersion);
			
			onCreate(db); 
		} 
 
	}
	
	private DatabaseHelper mOpenHelper = null;
	
	/**
	 * 私有构造函数.
	 * 
	 * @param context
	 */
	private MyDataBase(Context context) {
		mOpenHelper = new DatabaseHelper(context);
	}
	
	/**
	 * 打开数据库.
	 * <br/><br/>
	 * 
	 * <b>用法示例：</b>
	 * <pre>
	 *   MyDataBase mydb = MyDataBase.open(this);
	 *   try
	 *   {
	 *       //mydb.insertSample(entity);
	 *   }
	 *   finally
	 *   {
	 *   	 mydb.close();
	 *   }
	 * </pre>
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized MyDataBase open(Context context) {
		if (sInstance == null) {
			sInstance = new MyDataBase(context);
		}
		// Counted on every call, including the one that builds the instance.
		current++;
		return sInstance;
	}
	
	/**
	 * 关闭数据库.
	 */
	public void close() {
		// For example, two open() calls set the count to 2. The first close() takes it to 1 and
		// keeps the helper; the second takes it to 0 and closes it. An extra close() goes to -1,
		// finds sInstance already null, and the finally block resets the count to 0.
		if (--current <= 0) {
			try {
				if (sInstance!=null) {
					mOpenHelper.close();
					// Clearing sInstance makes the next open() build a fresh helper.
					sInstance = null;
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				current=0;
			}
		}
	}
	
	public SQLiteOpenHelper getSQLiteOpenHelper() {
		return mOpenHelper;
	}
	
	/**
	 * SQLiteOpenHelper opens the file lazily here, so the first call is where onCreate or
	 * onUpgrade runs.
	 */
	public SQLiteDatabase getDb(boolean writeable){
		if (writeable) {
			return mOpenHelper.getWritableDatabase();
		}else{
			return mOpenHelper.getReadableDatabase();
		}
	}


	/**
	 * 执行建表SQL语句，即根据建表语句逐个创建各个表。
	 *
	 * 此方法在数据库首次创建时被执行。
	 *
	 * @param db
	 */
	public static void createAllTables(SQLiteDatabase db)
	{
		Log.d(TAG, "\u65b0\u5efa\u6570\u636e\u5e93\u8868\u7ed3\u6784.");

		db.execSQL(ChatHistoryTable.DB_CREATE);
		db.execSQL("CREATE TABLE alarms_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,key1 TEXT  ,key2 TEXT,key3 TEXT,message_type TEXT,title TEXT,msg_content TEXT,date INTEGER,flag_num TEXT,extra_obj_json TEXT,is_always_top TEXT,_update_time TIMESTAMP default (datetime('now', 'localtime')))");
		db.execSQL(GroupChatHistoryTable.DB_CREATE);
	}

	/**
	 * 执行"删除全部旧表结构"SQL语句。
	 *
	 * 此方法在数据库版本升级时被执行。
	 *
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void dropAllTables(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.d(TAG, "\u5f00\u59cb\u5220\u9664\u4e4b\u524d\u7684\u6570\u636e\u5e93\u8868\u7ed3\u6784.");

		// IF EXISTS lets this succeed even when an older schema lacked one of the tables.
		db.execSQL("DROP TABLE IF EXISTS " + ChatHistoryTable.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS alarms_history");
		db.execSQL("DROP TABLE IF EXISTS " + GroupChatHistoryTable.TABLE_NAME);
	}

}
