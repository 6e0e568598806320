/*
 * Stores group chat messages in the groupchat_msg table, keyed by the owning account uid and the
 * group gid, with each row also keeping the sender's uid. The flow matches the one-to-one table:
 * take the shared instance from getInstance, call the inherited open() so db is set, then insert,
 * read the last seven days, or prune. The seven-day window runs on _update_time, which SQLite
 * stamps with the local insert time, while results are ordered by the caller-supplied date. Each
 * read passes through queryHistoryImpl, which prefixes the account filter and binds the owner uid
 * first.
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

public class GroupChatHistoryTable extends TableRoot
{
	public static final String TABLE_NAME = "groupchat_msg";
	
	private static GroupChatHistoryTable instance;

    private static final String COLUMN_KEY_ID = "_id";
    private static final String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
    /**
     * _gid names the group and is the column that findHistory and both deletes filter on. _uid
     * holds the individual sender within that group.
     */
    public static final String COLUMN_KEY_GID = "_gid";
    public static final String COLUMN_KEY_UID = "_uid";
    public static final String COLUMN_KEY_NAME = "name";  
    public static final String COLUMN_KEY_DATE = "date";
    public static final String COLUMN_KEY_IS$COME$MSG = "is_come_msg";
    public static final String COLUMN_KEY_TEXT = "text"; 
    /**
     * Never written by insertHistory. The column default records the local insert time, and the
     * seven-day rules compare against it.
     */
    public static final String COLUMN_KEY_UPDATE$TIME = "_update_time"; 

	public static final String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal"; 

    public static final String DB_CREATE = "CREATE TABLE "+TABLE_NAME+" ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
    		+ COLUMN_KEY_ACOUNT$UID+" TEXT  ,"
    		+ COLUMN_KEY_GID+" TEXT ,"
    		+ COLUMN_KEY_UID+" TEXT ,"
			+ COLUMN_KEY_NAME+" TEXT,"
    		+ COLUMN_KEY_DATE+" INTEGER,"
    		+ COLUMN_KEY_IS$COME$MSG+" TEXT,"
			+ COLUMN_FINGER$PRINT$OF$PROTOCAL+" TEXT,"
    		+ COLUMN_KEY_TEXT+" TEXT,"
    		+ COLUMN_KEY_UPDATE$TIME+" TIMESTAMP default (datetime('now', 'localtime'))"     		  
    		+")" ;

	private GroupChatHistoryTable(Context context)
    {
	    super(context);
    }
    
    /**
     * Creates one instance on first use and keeps that first context. The returned object needs
     * open() before any query, because db starts unset.
     */
    public static GroupChatHistoryTable getInstance(Context ctx)
    {
    	if(instance == null)
    	{
    		instance = new GroupChatHistoryTable(ctx);
    	}
    	return instance;
    }
    
    
    /**
     * With a null condition, this yields all group rows of the account, with no ordering
     * requested.
     */
    private Cursor queryHistoryImpl(String acountUidOfOwner, String fromGid) {
        return queryHistoryImpl(acountUidOfOwner, fromGid, null, null);
    } 

    /**
     * Puts the owner uid in front of the caller's arguments so the first ? (the account filter)
     * binds to it. For example, owner "100" with {"g7", t} becomes {"100", "g7", t}. The six
     * projected columns fix the indexes 0 to 5 used by findHistory; index 5 is the sender uid.
     */
    private Cursor queryHistoryImpl(String acountUidOfOwner, String fromGid, String[] fromGidArgs, String orderBy) {
        String[] args;
        if (fromGidArgs == null) {
            args = new String[] { String.valueOf(acountUidOfOwner) };
        } else {
            args = new String[fromGidArgs.length + 1];
            args[0] = String.valueOf(acountUidOfOwner);
            System.arraycopy(fromGidArgs, 0, args, 1, fromGidArgs.length);
        }
        return db.getDb(false).query(getTableName(),
        		new String[] { COLUMN_KEY_NAME, COLUMN_KEY_DATE, COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL, COLUMN_KEY_IS$COME$MSG, COLUMN_KEY_UID }
        		, COLUMN_KEY_ACOUNT$UID + "=?"
        		+ (fromGid == null ? "" : " and " + fromGid)
        		, args, null, null, orderBy);
    } 
    
    /**
     * 查询最近7天内的群聊历史记录列表
     * 
     * @param frienduid 群id
     * @return
     */
    public ArrayList<ChatMsgEntity> findHistory(String acountUidOfOwner, String frienduid)
    {
		ArrayList<ChatMsgEntity> cpList = new ArrayList<ChatMsgEntity>();
		
		// 时间值的格式须能被SQLite的datetime()函数解析
		String timeStr = ToolKits.getDate();
		Const c = MyApplication.getInstance2()._const;
		// Keeps rows of this group stored strictly after seven days before timeStr.
		// deleteOldHistory removes exactly the complement with <=.
		String sql = COLUMN_KEY_GID+"=?"
				+" and "+ COLUMN_KEY_UPDATE$TIME+">datetime(?,'-7 day')";
		Cursor mCursor = queryHistoryImpl(acountUidOfOwner, sql
				, new String[] { String.valueOf(frienduid), String.valueOf(timeStr) }
				, COLUMN_KEY_DATE+" desc");
		// An empty cursor is already past the end after moveToFirst, so an empty list is returned.
		mCursor.moveToFirst();
		// 防止“下标为-1 的Row不存在”异常
		while(mCursor.isAfterLast() == false)
		{
			ChatMsgEntity cp = new ChatMsgEntity();
			cp.setName(mCursor.getString(0));
			cp.setDate(mCursor.getLong(1));
			// Reads depend on the projection order in queryHistoryImpl. Adding or moving a column
			// there shifts these indexes.
			cp.setText(mCursor.getString(2));
			cp.setFingerPrintOfProtocal(mCursor.getString(3));
			// is_come_msg carries the message type written as text by insertHistory. It is read
			// back as an int, with -1 passed as the fallback.
			cp.setMsgType(CommonUtils.getIntValue(mCursor.getString(4), -1));
			// The sixth projected column is the sender uid stored in _uid.
			cp.setUidForBBSCome(mCursor.getString(5));
			// History rows get fixed status values, since no status is stored in the table.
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
     * @param frienduid 群ID
     * @param cme 对应的一行聊天记录对象
     * @return
     */
    public long insertHistory(String acountUidOfOwner, String frienduid, ChatMsgEntity cme){
        // Remains -1 for a null cme or a text that is not a String. Otherwise it is the insert
        // result: a row id, or -1 on failure.
        long result = -1;
        if(cme != null){
            if(cme.getText() == null || cme.getText() instanceof String){
                // The last argument, the sender uid from cme, goes to the _uid column. frienduid
                // here is the group id.
                result = insertHistory(acountUidOfOwner, frienduid, cme.getName(), cme.getDate(), cme.getText(), String.valueOf(cme.getMsgType()), cme.getFingerPrintOfProtocal(), cme.getUidForBBSCome());
            }
            else{
                // A text of any other type is logged, and no row is written.
                Log.w(GroupChatHistoryTable.class.getSimpleName(), "\u672a\u77e5\u7684text\u7c7b\u578b\uff1a"+cme.getText());
            }
        }
        return result;
    }

    /**
     * 插入一行聊天消息记录。
     *
     * @param gid 群ID
     * @param colName 聊天消息的来源（发送消息人的昵称）
     * @param sendtimestamp 时间日期的毫秒数，相当于java中的：System.currentTimeMillis()之返回值
     * @param fingerPrintOfProtocal 当此消息的指纹
     * @param uidForBBSCome 消息的来源用户uid
     * @return
     */
    public long insertHistory(String acountUidOfOwner, String gid, String colName, long sendtimestamp, String text, String isComeMsg, String fingerPrintOfProtocal, String uidForBBSCome)
    {
        // _id and _update_time are left for SQLite to fill.
        ContentValues initialValues = new ContentValues();

        // 此条消息归属于哪个账户
        initialValues.put(COLUMN_KEY_ACOUNT$UID, acountUidOfOwner);
        // 消息的来源群gid
        initialValues.put(COLUMN_KEY_GID, gid);
        // 消息的来源用户uid
        initialValues.put(COLUMN_KEY_UID, uidForBBSCome);
        // 来源用户的昵称
        initialValues.put(COLUMN_KEY_NAME, colName);
        // 这条消息发生时间
        initialValues.put(COLUMN_KEY_DATE, sendtimestamp);
        // 是否来自外部的消息
        initialValues.put(COLUMN_KEY_IS$COME$MSG, isComeMsg);
        // 这条消息的指纹特征
        initialValues.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
        // 消息内容
        initialValues.put(COLUMN_KEY_TEXT, text);

        // Goes through TableRoot.insert, which needs db set by open().
        return super.insert(TABLE_NAME, null, initialValues);
    }


    /**
     * Removes this group's rows whose _update_time is at or before seven days before timeStr, and
     * returns the deleted count.
     */
    public long deleteOldHistory(String acountUidOfOwner, String frienduid)
    {
        // 时间值的格式须能被SQLite的datetime()函数解析
        String timeStr = ToolKits.getDate();
        Const c = MyApplication.getInstance2()._const;
        String sql = COLUMN_KEY_ACOUNT$UID + "=? and "
				+ COLUMN_KEY_GID + "=? and "
                + COLUMN_KEY_UPDATE$TIME + "<=datetime(?,'-7 day')";
        return db.getDb(true).delete(TABLE_NAME, sql
                , new String[] { String.valueOf(acountUidOfOwner), String.valueOf(frienduid), String.valueOf(timeStr) });
    }

    /**
     * 删除群聊天记录。
     *
     * @param gid
     * @return
     */
	public long deleteHistory(String acountUidOfOwner, String gid) {
        // Removes every row of this group for the account, whatever its age.
        String sql = COLUMN_KEY_ACOUNT$UID + "=? and " + COLUMN_KEY_GID + "=?";
		return db.getDb(true).delete(TABLE_NAME, sql
				, new String[] { String.valueOf(acountUidOfOwner), String.valueOf(gid) });
	}

}
