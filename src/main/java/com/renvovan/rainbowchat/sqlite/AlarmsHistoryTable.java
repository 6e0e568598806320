/*
 * Stores one summary row per conversation in the alarms_history SQLite table, matched by the
 * owning account uid, a message type and key1 (the friend uid or group id). The insert and update
 * methods turn an AlarmMessageDto into column values and store its extraObj as JSON. findHistory
 * reads rows back into DTOs, rebuilding extraObj according to the message type and mapping the pin
 * flag to a boolean. Updates and deletes filter on owner, type and key1, and every value placed
 * into SQL text goes through sqlLiteral. One lazily created instance is shared through
 * getInstance.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.logic.alarm.AlarmsProvider;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlarmsHistoryTable extends TableRoot {
	private static final String TAG = AlarmsHistoryTable.class.getSimpleName();
	
	/**
	 * Created by the first getInstance call with that call's context; contexts passed later are
	 * ignored.
	 */
	private static AlarmsHistoryTable instance;
	
	/** 表名 **/
	public static final String TABLE_NAME = "alarms_history";

	private static final String COLUMN_KEY_ID = "_id";
	
	/**
	 * Owner account uid; every query, update and delete in this class filters on it.
	 */
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	/**
	 * key1 holds the friend uid or group id; the insert path here always writes key2 and key3 as
	 * null.
	 */
	public static final String COLUMN_KEY_KEY1 = "key1";
	public static final String COLUMN_KEY_KEY2 = "key2";
	public static final String COLUMN_KEY_KEY3 = "key3";

	// 参见AlarmMessageDto.messageType
	public static final String COLUMN_KEY_MESSAGE$TYPE = "message_type";
	// 参见AlarmMessageDto.title
	public static final String COLUMN_KEY_TITLE = "title";
	public static final String COLUMN_MSG$CONTENT = "msg_content";
	/**
	 * Stored as INTEGER from the DTO's long, and used as the sort key in findHistory.
	 */
	public static final String COLUMN_DATE = "date";
	public static final String COLUMN_FLAG$NUM = "flag_num";
	public static final String COLUMN_EXTRA$OBJ$JSON = "extra_obj_json";
	/**
	 * Holds "1" for pinned rows and NULL otherwise; findHistory filters on NULL-ness and reads
	 * only "1" as true.
	 */
	public static final String COLUMN_IS$ALWAYS$TOP = "is_always_top";
	
	private static final String COLUMN_KEY_UPDATE$TIME = "_update_time";
	/**
	 * SQLite default for _update_time on insert; it yields local-time text in the same yyyy-MM-dd
	 * HH:mm:ss shape that updates write using UPDATE_TIME_DATE_PATTERN.
	 */
	public static final String DEFAULT_UPDATE_TIME_FUNCTION="(datetime('now', 'localtime'))";
	public static final String UPDATE_TIME_DATE_PATTERN="yyyy-MM-dd HH:mm:ss";

	/**
	 * message_type is TEXT, so the code compares it with strings such as "4". is_always_top has no
	 * default and is not set on insert, so new rows start unpinned.
	 */
	public static final String DB_CREATE = "CREATE TABLE "+ TABLE_NAME + " ( " 
	+ COLUMN_KEY_ID 		+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
	+ COLUMN_KEY_ACOUNT$UID + " TEXT  ," 
    + COLUMN_KEY_KEY1 		+ " TEXT  ," 
    + COLUMN_KEY_KEY2 		+ " TEXT," 
    + COLUMN_KEY_KEY3 		+ " TEXT," 
    + COLUMN_KEY_MESSAGE$TYPE 	+ " TEXT," 
    + COLUMN_KEY_TITLE 			+ " TEXT," 
    + COLUMN_MSG$CONTENT	+ " TEXT," 
	+ COLUMN_DATE + " INTEGER," 
    + COLUMN_FLAG$NUM		+ " TEXT," 
    + COLUMN_EXTRA$OBJ$JSON		+ " TEXT,"
    + COLUMN_IS$ALWAYS$TOP		+ " TEXT,"
    + COLUMN_KEY_UPDATE$TIME	+ " TIMESTAMP default "+DEFAULT_UPDATE_TIME_FUNCTION+""
	+ ")";
	
	private AlarmsHistoryTable(Context context) {
		super(context);
	}

	/**
	 * Lazy singleton: the static field keeps the first context passed in.
	 */
	public static AlarmsHistoryTable getInstance(Context context) {
		if (instance == null)
			instance = new AlarmsHistoryTable(context);
		return instance;
	}

	/**
	 * The projection order fixes the cursor indexes 0 to 6 read in findHistory. append is joined
	 * after " and ", so it must begin with a condition, which is why IncludeAll uses 1=1 before
	 * its order by.
	 */
	private Cursor queryHistoryImpl(String acountUidOfOwner, String append)
	{
		return this.query(new String[]{
				COLUMN_KEY_MESSAGE$TYPE
				, COLUMN_KEY_TITLE
				, COLUMN_MSG$CONTENT
				, COLUMN_DATE
				, COLUMN_FLAG$NUM
				, COLUMN_EXTRA$OBJ$JSON
				, COLUMN_IS$ALWAYS$TOP
		}
		, (COLUMN_KEY_ACOUNT$UID+"="+sqlLiteral(acountUidOfOwner)+(append==null?"":" and "+append))
		);
	}

	private static String sqlLiteral(String value) {
		// String.valueOf turns null into the text null, so a null argument becomes the literal
		// 'null' rather than SQL NULL. Quotes are doubled and the value is wrapped, e.g. a'b
		// becomes 'a''b'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	/**
	 * 查询聊天列表历史记录。
	 * 
	 * @param findHistotyType 要查询的记录范围（置顶、非置顶或全部）
	 * @return not null
	 */
	public ArrayList<AlarmsProvider.AlarmMessageDto> findHistory(String acountUidOfOwner, FindHistotyType findHistotyType)
    {
		ArrayList<AlarmsProvider.AlarmMessageDto> cpList = new ArrayList<AlarmsProvider.AlarmMessageDto>();

		// -- alarms.date ASC : 本排序会把时间最（最近的聊天气泡）新的显示在最底部，符合聊天列表的典型逻辑
		String append = "";
		// The order by clause rides inside the selection string, e.g. _acount_uid='u1' and
		// is_always_top is null order by date asc. A null findHistotyType throws here, before any
		// query runs.
		switch (findHistotyType) {
			case OnlyAlwaysTopRecords:
				append = COLUMN_IS$ALWAYS$TOP+" is not null order by "+COLUMN_DATE+" asc";
				break;
			case OnlyNotAlwaysTopRecords:
				append = COLUMN_IS$ALWAYS$TOP+" is null order by "+COLUMN_DATE+" asc";
				break;
			case IncludeAll:
				append = " 1=1 order by "+COLUMN_DATE+" asc";
				break;
		}
		Cursor mCursor = queryHistoryImpl(acountUidOfOwner, append);
		
		// On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
		// and an empty list is returned.
		mCursor.moveToFirst();
		AlarmsProvider.AlarmMessageDto cp = null;
		while (!mCursor.isAfterLast())
		{
			try
			{
				cp = new AlarmsProvider.AlarmMessageDto();
				// message_type is read back as text and parsed to an int, with 0 passed as the
				// fallback value.
				cp.setMessageType(CommonUtils.getIntValue(mCursor.getString(0), 0));	
				cp.setTitle(mCursor.getString(1));
				cp.setMsgContent(mCursor.getString(2));
				cp.setDate(mCursor.getLong(3));
				cp.setFlagNum(mCursor.getString(4));
				String extraObjJason = mCursor.getString(5);
				// 非空时要还原一下extraObj对象（4：好友聊天，8：临时聊天，9：群聊）
				if(extraObjJason != null)
				{
					// Type codes 4, 8 and 9 choose friend, temporary or group chat parsing of the
					// stored JSON; these are the same codes the delete helpers use. Any other type
					// leaves extraObj unset.
					if(cp.getMessageType() == 4)
						cp.setExtraObj_for_reviceMessage(extraObjJason);
					else if(cp.getMessageType() == 8)
						cp.setExtraObj_for_tempChatMessage(extraObjJason);
					else if(cp.getMessageType() == 9)
						cp.setExtraObj_for_groupChatMessage(extraObjJason);
					else
						Log.w(TAG, "【重要】未知的AlarmMessageDto的messageType="+cp.getMessageType()+"(从本地DB中取出的)，请处理之！");
				}
				String alwaysTopStr = mCursor.getString(6);
				// Only the exact text 1 counts as pinned; NULL or anything else reads as false.
				cp.setAlwaysTop("1".equals(alwaysTopStr));
				cpList.add(cp);
				
				Log.i(TAG, cp.toString());
			} catch (Exception e)
			{
				// A failing row is logged and skipped, and moveToNext below still runs, so the
				// loop moves past it.
				Log.e(TAG, e.getMessage(), e);
			}
			mCursor.moveToNext();				
		}
		
		if(mCursor!=null)
			mCursor.close();
		
		return cpList;
	}

	// 好友聊天或群聊都使用此方法进行历史记录插入
	public long insertAlarmHistoryForGroupChat(String acountUidOfOwner, String gid, AlarmsProvider.AlarmMessageDto amd) {
		// The three insert wrappers behave the same: the row's type comes from
		// amd.getMessageType(), not from which wrapper was called, and the id passed in becomes
		// key1.
		return insertAlarmHistoryForTempChat(acountUidOfOwner, gid, amd);
	}
	public long insertAlarmHistoryForFriendChat(String acountUidOfOwner, String srcUid, AlarmsProvider.AlarmMessageDto amd) {
		return insertAlarmHistoryForTempChat(acountUidOfOwner, srcUid, amd);
	}
	public long insertAlarmHistoryForTempChat(String acountUidOfOwner, String srcUid, AlarmsProvider.AlarmMessageDto amd) {
		// A null DTO inserts nothing and returns -1.
		if(amd != null) {
			return insertHistory(acountUidOfOwner, srcUid, null, null
					, String.valueOf(amd.getMessageType())
					, amd.getTitle()
					, amd.getMsgContent()
					, amd.getDate()
					, amd.getFlagNum()
					, ToolKits.toJSON(amd.getExtraObj()));
		}
		return -1;
	}

	// 好友聊天或群聊都使用此方法进行历史记录插入
	private long insertHistory(String acountUidOfOwner
			, String key1, String key2, String key3, String messageType
			, String title, String msgContent, long date, String flagNum, String extraObjJason)
	{
		// is_always_top and _update_time are left out, so a new row is unpinned and takes the
		// SQLite default time.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUidOfOwner);
		initialValues.put(COLUMN_KEY_KEY1, key1);
		initialValues.put(COLUMN_KEY_KEY2, key2);
		initialValues.put(COLUMN_KEY_KEY3, key3);
		initialValues.put(COLUMN_KEY_MESSAGE$TYPE, messageType);
		initialValues.put(COLUMN_KEY_TITLE, title);
		initialValues.put(COLUMN_MSG$CONTENT, msgContent);
		initialValues.put(COLUMN_DATE, date);
		initialValues.put(COLUMN_FLAG$NUM, flagNum);
		initialValues.put(COLUMN_EXTRA$OBJ$JSON, extraObjJason);
		
		return super.insert(TABLE_NAME, null, initialValues);
	}

	public long updateAlarmHistoryForGroupChat(String acountUidOfOwner, String gid, AlarmsProvider.AlarmMessageDto amd) {
		return updateAlarmHistoryForTempChat(acountUidOfOwner, gid, amd);
	}
	public long updateAlarmHistoryForFriendChat(String acountUidOfOwner, String srcUid, AlarmsProvider.AlarmMessageDto amd) {
		return updateAlarmHistoryForTempChat(acountUidOfOwner, srcUid, amd);
	}
	/**
	 * srcUid becomes key1 in the WHERE clause; if it is null, key1 is not constrained and every
	 * row of that owner and type is updated.
	 */
	public long updateAlarmHistoryForTempChat(String acountUidOfOwner, String srcUid, AlarmsProvider.AlarmMessageDto amd) {
		if(amd != null) {
			// 注意：本方法中messageType字段是不能被允许修改的！请将类似TYPE_FRIEND_CHAT$OR$TEMP要变成TYPE_FRIEND_CHAT时的"类型变换"用单独的方法实现之！
			return updateHistory(acountUidOfOwner
					, amd.getTitle()
					, amd.getMsgContent()
					, amd.getDate()
					, amd.getFlagNum()
					, ToolKits.toJSON(amd.getExtraObj())
					, amd.isAlwaysTop(), String.valueOf(amd.getMessageType())
					, srcUid, null, null);
		}
		return -1;
	}

	private long updateHistory(String acountUidOfOwner, String newtitle, String newmsgContent
			, long newdate, String newflagNum, String newextraObjJason, boolean isAlwaysTop
			, String messageType, String key1, String key2, String key3)
	{
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_KEY_TITLE, newtitle);
		updateValues.put(COLUMN_MSG$CONTENT, newmsgContent);
		updateValues.put(COLUMN_DATE, newdate);
		updateValues.put(COLUMN_FLAG$NUM, newflagNum);
		updateValues.put(COLUMN_EXTRA$OBJ$JSON, newextraObjJason);

		updateValues.put(COLUMN_IS$ALWAYS$TOP, isAlwaysTop?"1":null);// 非置顶时设为null
		
		// _update_time is written here because a column default applies only on insert; the format
		// matches the local-time text that default produces.
		SimpleDateFormat sdf=new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN);
		updateValues.put(COLUMN_KEY_UPDATE$TIME, sdf.format(new Date()));

		String where = constructUpdateCondition(acountUidOfOwner, messageType, key1, key2, key3);

		return super.update(TABLE_NAME, updateValues, where);
	}

	private String constructUpdateCondition(String acountUidOfOwner, String messageType
			, String key1, String key2, String key3) {
		// Owner and type are always constrained, and each key is added only when non-null. For
		// example, owner u1, type 9 and key1 g7 give _acount_uid='u1' and message_type='9' and
		// key1='g7'.
		String where = (COLUMN_KEY_ACOUNT$UID+"="+sqlLiteral(acountUidOfOwner));
		where += (" and "+COLUMN_KEY_MESSAGE$TYPE+"="+sqlLiteral(messageType));

		if(key1 != null)
			where += (" and "+COLUMN_KEY_KEY1+"="+sqlLiteral(key1));
		if(key2 != null)
			where += (" and "+COLUMN_KEY_KEY2+"="+sqlLiteral(key2));
		if(key3 != null)
			where += (" and "+COLUMN_KEY_KEY3+"="+sqlLiteral(key3));

		return where;
	}

	/**
	 * Changes only the pin flag and update time, leaving the summary content as it is; a null DTO
	 * returns -1.
	 */
	public long updateAlwaysTop(String acountUidOfOwner, String srcUidOrGid, AlarmsProvider.AlarmMessageDto amd)
	{
		if(amd != null) {
			return updateAlwaysTop(acountUidOfOwner, amd.isAlwaysTop(), String.valueOf(amd.getMessageType()), srcUidOrGid, null, null);
		}
		return -1;
	}

	private long updateAlwaysTop(String acountUidOfOwner, boolean isAlwaysTop
			, String messageType, String key1, String key2, String key3)
	{
		ContentValues updateValues = new ContentValues();
		updateValues.put(COLUMN_IS$ALWAYS$TOP, isAlwaysTop?"1":null);
		
		SimpleDateFormat sdf=new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN);
		updateValues.put(COLUMN_KEY_UPDATE$TIME, sdf.format(new Date()));

		String where = constructUpdateCondition(acountUidOfOwner, messageType, key1, key2, key3);

		return super.update(TABLE_NAME, updateValues, where);
	}

	public long deleteHistoryForGroupChat(String acountUidOfOwner, String gid) {
		// 9 is the group chat type code, matching the extraObj parsing in findHistory.
		return deleteHistory(acountUidOfOwner, "9", gid);
	}
	public long deleteHistoryForFriendChat(String acountUidOfOwner, String srcUid) {
		// 4 is the friend chat type code.
		return deleteHistory(acountUidOfOwner, "4", srcUid);
	}
	public  long deleteHistoryForTempChat(String acountUidOfOwner, String srcUid) {
		// 8 is the temporary chat type code.
		return deleteHistory(acountUidOfOwner, "8", srcUid);
	}
	/**
	 * Unlike updates, key1 is always constrained here; a null key1 becomes the text 'null', so it
	 * matches only rows whose key1 holds that text.
	 */
	public long deleteHistory(String acountUidOfOwner, String messageType, String key1) {
		return super.delete(TABLE_NAME
				// 要求好友聊天等数据中要有双方标识能力
				, COLUMN_KEY_ACOUNT$UID+"="+sqlLiteral(acountUidOfOwner)+" and "+COLUMN_KEY_MESSAGE$TYPE+"="+sqlLiteral(messageType)+" and "+COLUMN_KEY_KEY1+"="+sqlLiteral(key1));
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * Selects which rows findHistory returns by the NULL-ness of is_always_top; IncludeAll applies
	 * no pin filter.
	 */
	public enum FindHistotyType {
		OnlyAlwaysTopRecords, OnlyNotAlwaysTopRecords, IncludeAll
	}
}
