/*
 * Keeps the message-list rows in an ArrayListObservable that the list screen observes, mirrors
 * chat rows into AlarmsHistoryTable for the logged-in user, and keeps the world channel's row
 * apart in BBSAlarmData. Incoming and outgoing chat events enter through the add methods, which
 * build a row and pass it to putAlarm. putAlarm finds any existing row by type and key, merges
 * unread counts and moves the row to the top. keyOf derives a row's identity from its extra
 * object. Every database step is skipped while no local user is known, so loadDatasOnce only works
 * after login.
 */
package com.renvovan.rainbowchat.logic.alarm;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.sqlite.AlarmsHistoryTable;
import com.renvovan.rainbowchat.utils.ToolKits;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Observer;

/**
 * “消息”列表（首页的会话/提醒列表）的数据提供者。
 * <p>
 * 每一行是一个{@link AlarmMessageDto}：好友验证提醒（类型1）、加好友被拒（2）、好友聊天（4）、
 * 帮助（6）、常见问题（7）、临时聊天（8）、群聊（9）。好友、临时及群聊行保存到本地
 * {@link AlarmsHistoryTable}中，下次登录后由{@link #loadDatasOnce()}读回；世界频道另由
 * {@link BBSAlarmData}单独持有。
 */
public class AlarmsProvider
{
	private static final String TAG = AlarmsProvider.class.getSimpleName();

	/**
	 * Row types stored in AlarmMessageDto.messageType; as text, they are also passed to the
	 * history table when a row is deleted.
	 */
	public static final int MESSAGE_TYPE_ADD_FRIEND_REQUEST = 1;
	public static final int MESSAGE_TYPE_ADD_FRIEND_BE_REJECT = 2;
	public static final int MESSAGE_TYPE_FRIEND_CHAT = 4;
	public static final int MESSAGE_TYPE_HELP = 6;
	public static final int MESSAGE_TYPE_QNA = 7;
	public static final int MESSAGE_TYPE_TEMP_CHAT = 8;
	public static final int MESSAGE_TYPE_GROUP_CHAT = 9;

	private final Context context;
	/**
	 * Index 0 is the top of the list, and rows are always inserted there, so newer activity
	 * appears first.
	 */
	private final ArrayListObservable<AlarmMessageDto> alarmsData = new ArrayListObservable<AlarmMessageDto>();
	private final BBSAlarmData bbsAlarmData = new BBSAlarmData();
	/**
	 * Set only after a complete load, so a failed load, or one skipped for lack of a user, is
	 * retried by the next call.
	 */
	private boolean hasLoaded = false;

	public AlarmsProvider(Context context)
	{
		this.context = context;
	}

	/** 系统定义的提醒行（不可删除） */
	public static boolean isSystemDefineAlarm(int messageType)
	{
		// persistUpdate never writes these rows; the help and Q&A rows also carry no extra object
		// and therefore no key.
		return messageType == MESSAGE_TYPE_ADD_FRIEND_REQUEST || messageType == MESSAGE_TYPE_HELP || messageType == MESSAGE_TYPE_QNA;
	}

	public ArrayListObservable<AlarmMessageDto> getAlarmsData()
	{
		return alarmsData;
	}

	public BBSAlarmData getBBSAlarmData()
	{
		return bbsAlarmData;
	}

	private static String localUid()
	{
		// Null while no user is logged in; every database step in this class is skipped in that
		// case.
		RosterElementEntity local = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		return local == null ? null : local.getUser_uid();
	}

	/** 从本地数据库读取本用户的历史提醒行（每次登录只读一次） */
	public void loadDatasOnce()
	{
		if(hasLoaded)
			return;
		String uid = localUid();
		if(uid == null)
			return;
		AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
		try
		{
			t.open();
			ArrayList<AlarmMessageDto> rows = t.findHistory(uid, AlarmsHistoryTable.FindHistotyType.IncludeAll);
			for(AlarmMessageDto amd : rows)
			{
				// Each stored row goes to index 0 unless a row with the same type and key is
				// already present. The list therefore ends up in the reverse of the table's order,
				// and rows added before loading win over their stored copies.
				if(indexOf(amd.getMessageType(), keyOf(amd)) < 0)
					alarmsData.add(0, amd, false);
			}
			// 系统定义的帮助、常见问题行（不存库，排在最后）
			if(indexOf(MESSAGE_TYPE_HELP, null) < 0)
				alarmsData.add(new AlarmMessageDto(MESSAGE_TYPE_HELP, context.getString(R.string.help_activity_title), "", ToolKits.getTimeStamp(), null), false);
			if(indexOf(MESSAGE_TYPE_QNA, null) < 0)
				alarmsData.add(new AlarmMessageDto(MESSAGE_TYPE_QNA, context.getString(R.string.main_alarms_list_view_qna_title), "", ToolKits.getTimeStamp(), null), false);
			hasLoaded = true;
			// All the inserts above were silent; this one notification of type unknow tells
			// observers to refresh the whole list.
			alarmsData.notifyObservers(new ArrayListObservable.UpdateDataToObserver(ArrayListObservable.UpdateTypeToObserver.unknow, null));
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			// close runs even when open or the query fails.
			t.close();
		}
	}

	/** 行的键：好友/临时聊天为对方uid，群聊为群id */
	private static String keyOf(AlarmMessageDto amd)
	{
		// Rows whose extra object is none of these kinds, such as help and Q&A, get the key null.
		Object o = amd.getExtraObj();
		if(o instanceof RosterElementEntity)
			return ((RosterElementEntity) o).getUser_uid();
		if(o instanceof MsgBodyRoot)
			return ((MsgBodyRoot) o).getF();
		if(o instanceof String)
			return (String) o;
		return null;
	}

	/**
	 * A linear scan returning the first row of the given type whose key equals key. A null key
	 * matches any row of that type, which is how the single add-friend-request, help and Q&A rows
	 * are found.
	 */
	private int indexOf(int messageType, String key)
	{
		ArrayList<AlarmMessageDto> list = alarmsData.getDataList();
		for(int i = 0; i < list.size(); i++)
		{
			AlarmMessageDto amd = list.get(i);
			if(amd.getMessageType() == messageType && (key == null || key.equals(keyOf(amd))))
				return i;
		}
		return -1;
	}

	/**
	 * 放入（或更新）一行：同类型同键的行已存在时更新其内容、时间及未读数并移到最前，否则插入到最前；
	 * 需要时同步到本地数据库。
	 */
	private AlarmMessageDto putAlarm(AlarmMessageDto amd, String key, int flagNumToAdd, boolean persist)
	{
		// Example: an existing friend-chat row with flag "3" and flagNumToAdd 1 is removed and
		// replaced by amd with flag "4", keeping its always-top mark; with no existing row, the
		// flag is just flagNumToAdd.
		int idx = indexOf(amd.getMessageType(), key);
		if(idx >= 0)
		{
			AlarmMessageDto old = alarmsData.remove(idx, false);
			amd.setFlagNum(String.valueOf(CommonUtils.getIntValue(old.getFlagNum(), 0) + flagNumToAdd));
			amd.setAlwaysTop(old.isAlwaysTop());
		}
		else
			amd.setFlagNum(String.valueOf(flagNumToAdd));
		// The removal above is silent, so observers hear only this insert at the top.
		alarmsData.add(0, amd, true);

		String uid = localUid();
		// A row is written only when persist is true and both the local uid and the key are known;
		// add-friend-rejection rows pass false and live only in memory.
		if(persist && uid != null && key != null)
		{
			AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
			try
			{
				t.open();
				long updated = t.updateAlarmHistoryForTempChat(uid, key, amd);
				if(updated <= 0)
					t.insertAlarmHistoryForTempChat(uid, key, amd);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				t.close();
			}
		}
		return amd;
	}

	private static String msgSummary(Context context, int msgType, String msg)
	{
		// Media and special message types show a fixed placeholder string instead of their
		// content; any other type, plain text included, shows msg as is.
		switch (msgType)
		{
			case MsgBodyRoot.TYPE_IMAGE: return context.getString(R.string.notification_msg_image);
			case MsgBodyRoot.TYPE_VOICE: return context.getString(R.string.notification_msg_voice);
			case MsgBodyRoot.TYPE_GIFT$SEND:
			case MsgBodyRoot.TYPE_GIFT$GET: return context.getString(R.string.notification_msg_gift);
			case MsgBodyRoot.TYPE_FILE: return context.getString(R.string.notification_msg_file);
			case MsgBodyRoot.TYPE_SHORTVIDEO: return context.getString(R.string.notification_msg_shortvideo);
			case MsgBodyRoot.TYPE_CONTACT: return context.getString(R.string.notification_msg_contact);
			case MsgBodyRoot.TYPE_LOCATION: return context.getString(R.string.notification_msg_location);
			default: return msg;
		}
	}

	// ------------------------------------------------------------------------------- 好友聊天

	/** 收到（或离线取到）好友的一条聊天消息 */
	public void addChatMsgAlarm(Context context, RosterElementEntity ree, int msgType, String msg, long time, int flagNumToAdd)
	{
		// A time of 0 or less means now. The friend's nickname becomes the row title and the
		// friend entity the extra object, so keyOf yields the friend's uid.
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_FRIEND_CHAT, ree.getNickname(), msgSummary(context, msgType, msg)
				, time <= 0 ? ToolKits.getTimeStamp() : time, ree);
		putAlarm(amd, ree.getUser_uid(), flagNumToAdd, true);
	}

	/** 本地用户给好友发出了一条消息 */
	public static void addChatMsgAlarmForLocal(Context context, RosterElementEntity friend, String msg, int msgType)
	{
		AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
		// Skipped when there is no provider or no friend; adding 0 unread keeps the existing
		// count, because the local user sent this message.
		if(ap != null && friend != null)
			ap.addChatMsgAlarm(context, friend, msgType, msg, 0, 0);
	}

	/** 加好友成功（对方同意了请求）：以一条聊天行提示 */
	public void addChatMsgAlarmForAddSuccess(Context context, RosterElementEntity ree)
	{
		// Counts as one unread message on the friend's row.
		addChatMsgAlarm(context, ree, MsgBodyRoot.TYPE_TEXT, context.getString(R.string.main_alarms_new_friend_added), 0, 1);
	}

	public int getChatMessageIndex(String friendUid)
	{
		return indexOf(MESSAGE_TYPE_FRIEND_CHAT, friendUid);
	}

	public int getChatMessageFlagNum(String friendUid)
	{
		int idx = getChatMessageIndex(friendUid);
		// 0 when the friend has no row.
		return idx < 0 ? 0 : CommonUtils.getIntValue(alarmsData.get(idx).getFlagNum(), 0);
	}

	public void resetChatMessageFlagNum(String friendUid)
	{
		resetFlagNum(MESSAGE_TYPE_FRIEND_CHAT, friendUid);
	}

	// ------------------------------------------------------------------------------- 临时聊天

	public void addATempChatMsgAlarm(Context context, MsgBody4Guest tcmd, long time, int flagNumToAdd)
	{
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_TEMP_CHAT, tcmd.getNickName(), msgSummary(context, tcmd.getTy(), tcmd.getM())
				, time <= 0 ? ToolKits.getTimeStamp() : time, tcmd);
		// The row key is the message's F.
		putAlarm(amd, tcmd.getF(), flagNumToAdd, true);
	}

	/** 本地用户给临时聊天对象发出了一条消息 */
	public static void addATempChatMsgAlarmForLocal(Context context, int msgType, String toUid, String toNickName, String msg)
	{
		AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
		if(ap == null)
			return;
		MsgBody4Guest tcmd = new MsgBody4Guest();
		// F is set to the recipient uid, which addATempChatMsgAlarm uses as the row key, so a
		// local send updates that partner's conversation row.
		tcmd.setF(toUid);
		tcmd.setNickName(toNickName);
		tcmd.setM(msg);
		tcmd.setTy(msgType);
		ap.addATempChatMsgAlarm(context, tcmd, 0, 0);
	}

	public void resetTempChatMessageFlagNum(String uid)
	{
		resetFlagNum(MESSAGE_TYPE_TEMP_CHAT, uid);
	}

	// ------------------------------------------------------------------------------- 群聊

	public void addAGroupChatMsgAlarm(int msgType, String gid, String gname, String senderNickName, String msg, long time, int flagNumToAdd)
	{
		// The sender prefix is left out for system info messages and for local sends; e.g.
		// nickname "nick" and text "hi" give "nick: hi".
		String content = (senderNickName == null || msgType == MsgBodyRoot.TYPE_SYSTEAM$INFO) ? msgSummary(context, msgType, msg)
				: senderNickName + ": " + msgSummary(context, msgType, msg);
		// The group id itself is the extra object, so keyOf returns it directly.
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_GROUP_CHAT, gname, content, time <= 0 ? ToolKits.getTimeStamp() : time, gid);
		putAlarm(amd, gid, flagNumToAdd, true);
	}

	/** 本地用户在群中发出了一条消息 */
	public static void addAGroupChatMsgAlarmForLocal(Context context, int msgType, String gid, String gname, String msg)
	{
		AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
		if(ap != null)
			ap.addAGroupChatMsgAlarm(msgType, gid, gname, null, msg, 0, 0);
	}

	public void resetGroupChatMessageFlagNum(String gid)
	{
		resetFlagNum(MESSAGE_TYPE_GROUP_CHAT, gid);
	}

	/** 世界频道的消息 */
	public void setBBSMsgAlarm(MsgBody4Group msgBody, int flagNumToAdd)
	{
		// World-channel messages never enter alarmsData or the table; the row always takes the
		// current time and the group-chat type.
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_GROUP_CHAT, context.getString(R.string.notification_world_chat)
				, msgBody.getNickName() + ": " + msgSummary(context, msgBody.getTy(), msgBody.getM()), ToolKits.getTimeStamp(), msgBody.getT());
		bbsAlarmData.put(amd, flagNumToAdd);
	}

	// ------------------------------------------------------------------------------- 加好友

	/** 构造一个“好友验证提醒”行 */
	public static AlarmMessageDto constructAddFriendReqAlarm(Context context, RosterElementEntity latestRee, int flagNum)
	{
		// Content is "nickname(uid)" of the latest requester, or empty when latestRee is null.
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_ADD_FRIEND_REQUEST, context.getString(R.string.main_alarms_add_friend_req_title)
				, latestRee == null ? "" : latestRee.getNickname() + "(" + latestRee.getUser_uid() + ")", ToolKits.getTimeStamp(), latestRee);
		amd.setFlagNum(String.valueOf(flagNum));
		return amd;
	}

	/**
	 * 收到加好友请求：所有请求合并到一个“好友验证提醒”行中。
	 *
	 * @param count 本次收到的请求数（累加到未读数上）
	 * @param accumulate 为true时累加未读数，否则以count为未读数
	 */
	public void addAddFriendReqMergeAlarm(RosterElementEntity latestRee, int count, boolean accumulate, boolean notify)
	{
		// Example: with an existing row whose flag is "2" and a count of 1, accumulate gives 3 and
		// otherwise 1. The row is rebuilt from latestRee and moved to the top, and it is never
		// written to the table.
		int idx = indexOf(MESSAGE_TYPE_ADD_FRIEND_REQUEST, null);
		int flag = count;
		if(idx >= 0)
		{
			AlarmMessageDto old = alarmsData.remove(idx, false);
			if(accumulate)
				flag += CommonUtils.getIntValue(old.getFlagNum(), 0);
		}
		alarmsData.add(0, constructAddFriendReqAlarm(context, latestRee, flag), notify);
	}

	public void accumulateAddFriendReqAlarmFlagNum(int delta)
	{
		int idx = indexOf(MESSAGE_TYPE_ADD_FRIEND_REQUEST, null);
		if(idx >= 0)
		{
			AlarmMessageDto amd = alarmsData.get(idx);
			// Clamped at zero: flag 1 with delta -3 gives 0. The row keeps its place in the list.
			amd.setFlagNum(String.valueOf(Math.max(0, CommonUtils.getIntValue(amd.getFlagNum(), 0) + delta)));
			alarmsData.notifyObservers(new ArrayListObservable.UpdateDataToObserver(ArrayListObservable.UpdateTypeToObserver.unknow, amd));
		}
	}

	public void resetAddFriendReqAlarmFlagNum()
	{
		resetFlagNum(MESSAGE_TYPE_ADD_FRIEND_REQUEST, null);
	}

	/** 加好友请求被对方拒绝 */
	public void addAddFriendBeRejectAlarm(RosterElementEntity ree)
	{
		AlarmMessageDto amd = new AlarmMessageDto(MESSAGE_TYPE_ADD_FRIEND_BE_REJECT, ree.getNickname()
				, context.getString(R.string.main_alarms_add_friend_be_reject), ToolKits.getTimeStamp(), ree);
		putAlarm(amd, ree.getUser_uid(), 1, false);
	}

	// ------------------------------------------------------------------------------- 行操作

	private void resetFlagNum(int messageType, String key)
	{
		// Clears the unread count in memory, and in the table where persistUpdate allows it, then
		// notifies observers of the changed row.
		int idx = indexOf(messageType, key);
		if(idx >= 0)
		{
			AlarmMessageDto amd = alarmsData.get(idx);
			amd.setFlagNum("0");
			persistUpdate(amd);
			alarmsData.notifyObservers(new ArrayListObservable.UpdateDataToObserver(ArrayListObservable.UpdateTypeToObserver.unknow, amd));
		}
	}

	private void persistUpdate(AlarmMessageDto amd)
	{
		String uid = localUid();
		String key = keyOf(amd);
		// Only updates an existing table row and never inserts one, so a row not yet stored stays
		// unsaved; system-defined rows and rows without a key are skipped.
		if(uid == null || key == null || isSystemDefineAlarm(amd.getMessageType()))
			return;
		AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
		try
		{
			t.open();
			t.updateAlarmHistoryForTempChat(uid, key, amd);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			t.close();
		}
	}

	public void removeAlarm(Context context, int index, boolean notifyObs)
	{
		// Short form: deletes from the table too and asks for a notification.
		removeAlarm(context, index, notifyObs, true, true);
	}

	/**
	 * 删除一行。
	 *
	 * @param deleteFromDB 是否同时从本地数据库删除
	 * @param alsoDeleteChatHistory 保留参数：是否同时删除聊天记录（聊天记录由各消息提供者管理）
	 */
	public void removeAlarm(Context context, int index, boolean notifyObs, boolean deleteFromDB, boolean alsoDeleteChatHistory)
	{
		// Indexes outside the list are ignored.
		if(index < 0 || index >= alarmsData.size())
			return;
		AlarmMessageDto amd = alarmsData.remove(index, notifyObs);
		String uid = localUid();
		String key = keyOf(amd);
		if(deleteFromDB && uid != null && key != null)
		{
			AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
			try
			{
				t.open();
				// The table row is matched by local uid, row type as text, and key.
				t.deleteHistory(uid, String.valueOf(amd.getMessageType()), key);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				t.close();
			}
		}
	}

	/** 标记为已读（未读数清零）或未读（未读数为1） */
	public void setupReadOrUnread(Context context, AlarmMessageDto amd, boolean read)
	{
		// Observers are not notified here.
		amd.setFlagNum(read ? "0" : "1");
		persistUpdate(amd);
	}

	/** 置顶或取消置顶 */
	public void setAlwaysTop(Context context, boolean alwaysTop, AlarmMessageDto amd)
	{
		// Only the flag changes: the row keeps its position in the list and no observer is
		// notified. Unlike persistUpdate, this also writes system-defined rows that have a key.
		amd.setAlwaysTop(alwaysTop);
		String uid = localUid();
		String key = keyOf(amd);
		if(uid != null && key != null)
		{
			AlarmsHistoryTable t = AlarmsHistoryTable.getInstance(context);
			try
			{
				t.open();
				t.updateAlwaysTop(uid, key, amd);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				t.close();
			}
		}
	}

	/**
	 * “消息”列表中的一行。
	 */
	public static class AlarmMessageDto
	{
		private int messageType;
		private String title;
		private String msgContent;
		/**
		 * Milliseconds since the epoch, also shown by getDateHuman.
		 */
		private long date;
		/** 未读数 */
		private String flagNum = "0";
		/** 附加对象：好友聊天/加好友被拒为RosterElementEntity，临时聊天为MsgBody4Guest，群聊为群id */
		private Object extraObj;
		private boolean alwaysTop = false;

		public AlarmMessageDto()
		{
		}

		public AlarmMessageDto(int messageType, String title, String msgContent, long date, Object extraObj)
		{
			this.messageType = messageType;
			this.title = title;
			this.msgContent = msgContent;
			this.date = date;
			this.extraObj = extraObj;
		}

		public int getMessageType() { return messageType; }
		public void setMessageType(int messageType) { this.messageType = messageType; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getMsgContent() { return msgContent; }
		public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
		public long getDate() { return date; }

		/** 便于阅读的时间 */
		public String getDateHuman()
		{
			// Formats in the device's default time zone.
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(date));
		}
		public void setDate(long date) { this.date = date; }
		public String getFlagNum() { return flagNum; }
		public void setFlagNum(String flagNum) { this.flagNum = flagNum; }
		public Object getExtraObj() { return extraObj; }
		public void setExtraObj(Object extraObj) { this.extraObj = extraObj; }
		public boolean isAlwaysTop() { return alwaysTop; }
		public void setAlwaysTop(boolean alwaysTop) { this.alwaysTop = alwaysTop; }

		public Object getExtraObj_for_reviceMessage() { return extraObj; }
		/**
		 * The _for_ setters use Gson to turn a JSON string back into the extra object for each row
		 * kind: a RosterElementEntity, a MsgBody4Guest, or a plain String for a group id. The
		 * matching getters all return the same extraObj.
		 */
		public void setExtraObj_for_reviceMessage(String json) { this.extraObj = new Gson().fromJson(json, RosterElementEntity.class); }
		public Object getExtraObj_for_addFriendBeReject() { return extraObj; }
		public Object getExtraObj_for_tempChatMessage() { return extraObj; }
		public void setExtraObj_for_tempChatMessage(String json) { this.extraObj = new Gson().fromJson(json, MsgBody4Guest.class); }
		public Object getExtraObj_for_groupChatMessage() { return extraObj; }
		public void setExtraObj_for_groupChatMessage(String json) { this.extraObj = new Gson().fromJson(json, String.class); }

		@Override
		public String toString()
		{
			return "AlarmMessageDto[type=" + messageType + ", title=" + title + ", content=" + msgContent + ", flag=" + flagNum + "]";
		}
	}

	/**
	 * 世界频道的提醒数据（单独显示在“消息”列表上方），变动时通知其唯一的观察者。
	 */
	public static class BBSAlarmData
	{
		private AlarmMessageDto alarmMessageDto;
		private int flagNum = 0;
		/**
		 * Only one observer; setting another replaces it.
		 */
		private Observer observer;

		public void setObserver(Observer observer) { this.observer = observer; }
		public AlarmMessageDto getAlarmMessageDto() { return alarmMessageDto; }
		public int getFlagNum() { return flagNum; }

		/**
		 * Replaces the row but keeps adding to the running count: a put with 1 and then with 2
		 * leaves 3, which is written into the new row's flag.
		 */
		public void put(AlarmMessageDto amd, int flagNumToAdd)
		{
			this.alarmMessageDto = amd;
			this.flagNum += flagNumToAdd;
			amd.setFlagNum(String.valueOf(flagNum));
			if(observer != null)
				observer.update(null, amd);
		}

		/**
		 * The observer hears of the reset only when a row has been put before.
		 */
		public void resetFlagNum()
		{
			flagNum = 0;
			if(alarmMessageDto != null)
			{
				alarmMessageDto.setFlagNum("0");
				if(observer != null)
					observer.update(null, alarmMessageDto);
			}
		}
	}
}
