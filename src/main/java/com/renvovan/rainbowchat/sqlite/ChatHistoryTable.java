/*
 * Stores one-to-one chat messages in the chat_msg SQLite table, keyed by the owning account uid
 * and the friend uid. Callers take the shared instance from getInstance and call the inherited
 * open() so that db is set. They can then insert rows, read the last seven days with findHistory,
 * or prune with deleteOldHistory and deleteHistory. The seven-day window is measured on
 * _update_time, which SQLite fills with the local insert time, while findHistory orders by the
 * date column the caller supplied. Reads go through queryHistoryImpl, which always puts the
 * account filter in front of any extra condition.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 用于chat_msg时的门面类。
 * 
 */
public class ChatHistoryTable extends TableRoot
{
	public static final String TABLE_NAME = "chat_msg";
	
	private static ChatHistoryTable instance;
	
    private static final String COLUMN_KEY_ID = "_id";
	private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";  
    public static final String COLUMN_KEY_UID = "_uid";  
    public static final String COLUMN_KEY_NAME = "name";  
    public static final String COLUMN_KEY_DATE = "date";
    public static final String COLUMN_KEY_IS$COME$MSG = "is_come_msg";
    public static final String COLUMN_KEY_TEXT = "text"; 
    /**
     * Never written by insertHistory. The column default stamps each row with the local insert
     * time, so the seven-day window counts from when a row was stored, not from its send time.
     */
    public static final String COLUMN_KEY_UPDATE$TIME = "_update_time"; 

	public static final String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal"; 

    /**
     * A change here only reaches installed databases when MyDataBase's version changes. onCreate
     * runs only for a new file, and onUpgrade drops and recreates every table.
     */
    public static final String DB_CREATE = "CREATE TABLE "+TABLE_NAME+" ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ COLUMN_KEY_ACOUNT$UID+" TEXT  ,"
    		+ COLUMN_KEY_UID+" TEXT  ,"
			+ COLUMN_KEY_NAME+" TEXT,"
    		+ COLUMN_KEY_DATE+" INTEGER,"
    		+ COLUMN_KEY_IS$COME$MSG+" TEXT,"
			+ COLUMN_FINGER$PRINT$OF$PROTOCAL+" TEXT,"
    		+ COLUMN_KEY_TEXT+" TEXT,"
    		+ COLUMN_KEY_UPDATE$TIME+" TIMESTAMP default (datetime('now', 'localtime'))"     		  
    		+")" ;

	private ChatHistoryTable(Context context)
    {
	    super(context);
    }
    
    /**
     * Lazily creates one instance and keeps the first context it was given; later calls ignore
     * their argument. The instance has no database handle until open() is called on it.
     */
    public static ChatHistoryTable getInstance(Context ctx)
    {
    	if(instance == null)
    	{
    		instance = new ChatHistoryTable(ctx);
    	}
    	return instance;
    }
    
    
    /**
     * With a null condition, this returns every row of the account, with no ordering requested.
     */
    private Cursor queryHistoryImpl(String acountUidOfOwner, String fromUid) {
        return queryHistoryImpl(acountUidOfOwner, fromUid, null, null);
    } 

    /**
     * Builds the selection as the account filter plus an optional extra condition, and binds the
     * owner uid ahead of the extra arguments so the placeholders line up. For example, owner "100"
     * with fromUidArgs {"200", t} gives args {"100", "200", t} against "_acount_uid=? and _uid=?
     * and _update_time>datetime(?,'-7 day')". The projection order fixes the cursor indexes 0 to 4
     * that findHistory reads.
     */
    private Cursor queryHistoryImpl(String acountUidOfOwner, String fromUid, String[] fromUidArgs, String orderBy) {
        String[] args;
        if (fromUidArgs == null) {
            // String.valueOf binds a null owner as the text "null", not as SQL NULL.
            args = new String[] { String.valueOf(acountUidOfOwner) };
        } else {
            args = new String[fromUidArgs.length + 1];
            args[0] = String.valueOf(acountUidOfOwner);
            System.arraycopy(fromUidArgs, 0, args, 1, fromUidArgs.length);
        }
        return db.getDb(false).query(getTableName(),
        		new String[] { COLUMN_KEY_NAME, COLUMN_KEY_DATE, COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL, COLUMN_KEY_IS$COME$MSG}
        		, COLUMN_KEY_ACOUNT$UID + "=?"
        		+ (fromUid == null ? "" : " and " + fromUid)
        		, args, null, null, orderBy);
    } 
    
	/**
	 * 查询最近7天内的历史记录列表。
	 * 
	 * @param frienduid 消息的来源用户id
	 * @return
	 */
	public ArrayList<ChatMsgEntity> findHistory(String acountUidOfOwner, String frienduid)
	{
		ArrayList<ChatMsgEntity> cpList = new ArrayList<ChatMsgEntity>();
		
		// 时间值的格式须能被SQLite的datetime()函数解析
		String timeStr = ToolKits.getDate();
		Const c = MyApplication.getInstance2()._const;
		// Selects this friend's rows stored strictly after the point seven days before timeStr.
		// deleteOldHistory uses <= on the same expression, so the two split the rows with no
		// overlap.
		String sql = COLUMN_KEY_UID+"=?"
				+" and "+ COLUMN_KEY_UPDATE$TIME+">datetime(?,'-7 day')";
		Cursor mCursor = queryHistoryImpl(acountUidOfOwner, sql
				, new String[] { String.valueOf(frienduid), String.valueOf(timeStr) }
				, COLUMN_KEY_DATE+" desc");
		// On an empty result, moveToFirst leaves the cursor past the end, so the loop is skipped
		// and an empty list is returned.
		mCursor.moveToFirst();
		// 防止“下标为-1 的Row不存在”异常
		while(mCursor.isAfterLast() == false)
		{
			ChatMsgEntity cp = new ChatMsgEntity();
			// The indexes follow the projection in queryHistoryImpl: name, date, text,
			// fingerprint, is_come_msg. Reordering that array requires changing these reads.
			cp.setName(mCursor.getString(0));
			cp.setDate(mCursor.getLong(1));
			cp.setText(mCursor.getString(2));
			cp.setFingerPrintOfProtocal(mCursor.getString(3));
			// The is_come_msg column holds the message type as text, because insertHistory writes
			// String.valueOf(getMsgType()). It is parsed back to an int here, with -1 passed as
			// the fallback.
			cp.setMsgType(CommonUtils.getIntValue(mCursor.getString(4), -1));
			// Rows loaded from history get fixed status values, since the table has no status
			// columns.
			cp.setSendStatus(1);
			cp.setSendStatusSecondary(0);
			cp.getDownloadStatus().setStatus(0);

			cpList.add(cp);
			mCursor.moveToNext();
		}
		mCursor.close();
		return cpList;
	}

    
    @Override 
    public String getTableName() {
    	return TABLE_NAME;
    }

	/**
	 * 插入一行聊天消息记录。
	 *
	 * @param frienduid 聊天消息的来源（好友ID）
	 * @param cme 对应的一行聊天记录对象
	 * @return
	 */
	public long insertHistory(String acountUidOfOwner, String frienduid, ChatMsgEntity cme){
		// Stays -1 when cme is null or its text is not a String. Otherwise it takes the result of
		// SQLiteDatabase.insert: the new row id, or -1 on failure.
		long result = -1;
		if(cme != null){
			if(cme.getText() == null || cme.getText() instanceof String){
				// The message type is converted to text here and lands in the is_come_msg column.
				result = insertHistory(acountUidOfOwner, frienduid, cme.getName(), cme.getDate(), cme.getText(), String.valueOf(cme.getMsgType()), cme.getFingerPrintOfProtocal());
			}
			else{
				// A text of any other type is only logged, and nothing is inserted.
				Log.w(ChatHistoryTable.class.getSimpleName(), "\u672a\u77e5\u7684text\u7c7b\u578b\uff1a"+cme.getText());
			}
		}
		return result;
	}

	/**
     * 插入一行聊天消息记录。
     *
     * @param frienduid 聊天消息的来源（好友ID）
     * @param friendnickname 聊天消息来源（好友昵称）
     * @param sendtimestamp 时间日期的毫秒数，相当于java中的：System.currentTimeMillis()之返回值
     * @param fingerPrintOfProtocal 当此消息的指纹
	 * @return
     */
    public long insertHistory(String acountUidOfOwner, String frienduid, String friendnickname, long sendtimestamp, String text, String isComeMsg, String fingerPrintOfProtocal) 
    {
        // Every column is put explicitly except _id and _update_time, which SQLite fills in.
        ContentValues initialValues = new ContentValues();
        
        // 此条消息归属于哪个账户
        initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUidOfOwner);
        // 消息的来源用户uid
        initialValues.put(COLUMN_KEY_UID, frienduid);  
        // 来源用户的昵称
        initialValues.put(COLUMN_KEY_NAME, friendnickname);
        // 这条消息发生时间
        initialValues.put(COLUMN_KEY_DATE, sendtimestamp);
        // 是否来自外部的消息
        initialValues.put(COLUMN_KEY_IS$COME$MSG, isComeMsg);    
		// 这条消息的指纹特征
		initialValues.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
        // 消息内容
        initialValues.put(COLUMN_KEY_TEXT, text);
        
        // Uses TableRoot.insert, so open() must have set db beforehand.
        return super.insert(TABLE_NAME, null, initialValues);
    }
    
    
	/**
	 * Deletes this friend's rows whose _update_time is at or before seven days before timeStr, and
	 * returns the number removed. Newer rows stay and remain visible to findHistory.
	 */
	public long deleteOldHistory(String acountUidOfOwner, String frienduid) {
		// 时间值的格式须能被SQLite的datetime()函数解析
		String timeStr = ToolKits.getDate();
		Const c = MyApplication.getInstance2()._const;
		String sql = COLUMN_KEY_ACOUNT$UID + "=? and "
				+ COLUMN_KEY_UID + "=? and "
				+ COLUMN_KEY_UPDATE$TIME + "<=datetime(?,'-7 day')";
		return db.getDb(true).delete(TABLE_NAME, sql
				, new String[] { String.valueOf(acountUidOfOwner), String.valueOf(frienduid), String.valueOf(timeStr) });
	}

	/**
	 * 删除当前用户与此好友（frienduid）的所有聊天记录。
	 *
	 * @param acountUidOfOwner 当前用户uid
	 * @param frienduid 好友uid
	 * @return
	 */
	public long deleteHistory(String acountUidOfOwner, String frienduid) {
		// There is no time condition, so every row for this account and friend is removed and the
		// count returned.
		String sql = COLUMN_KEY_ACOUNT$UID + "=? and " + COLUMN_KEY_UID + "=?";
		return db.getDb(true).delete(TABLE_NAME, sql
				, new String[] { String.valueOf(acountUidOfOwner), String.valueOf(frienduid) });
	}
}
