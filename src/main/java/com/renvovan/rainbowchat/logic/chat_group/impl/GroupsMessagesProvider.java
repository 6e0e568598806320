/*
 * Keeps group chat messages by gid on top of MessagesProvider, capping the in-memory list and
 * backing it with a local SQLite history. putMessage first checks the list size through isOverflow
 * and cuts entries from the front of the list with trimForOverflow before handing the new message
 * to the parent. The overridden saveToSqlite, loadChatMessageHistory and deleteChatMessageHistory
 * each open GroupChatHistoryTable, act only for the logged-in user, log and swallow any exception,
 * and close the table in finally.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.ReflectHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MessagesProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;

import java.util.ArrayList;

/**
 * 群聊天元数据容器和操作提供方.
 * 
 * @see MessagesProvider
 */
public class GroupsMessagesProvider extends MessagesProvider
{
	private static String TAG = GroupsMessagesProvider.class.getSimpleName();

	/** 群聊界面每页显示多少行（一行可能是一个文本、图片或语音气泡） */
	private static final int LINE_PER_PAGE  = 10;
	/** 群聊界面每个会话窗最多显示多少页数据 */
	private static final int MAX_PAGE = 5;

	/**
	 * Trimming comes before super.putMessage, so the list can reach 60 entries: at 59 no trim runs
	 * and the add makes 60, then the next call sees 60, trims to 50 and adds to reach 51.
	 */
	@Override
	public void putMessage(Context activity, String gid, ChatMsgEntity me)
	{
		//** 【群聊界面中页面溢出检测开关】：检测窗口中的数据是否页面溢出，如果溢出则自动trim掉一部分
		boolean overflow = isOverflow(activity, gid);
		Log.d(TAG, "【群聊】当前消息总数="+getMessages(activity, gid).getDataList().size()
				+", 允许的每页行数="+LINE_PER_PAGE+", 最大页数="+MAX_PAGE+", 是否溢出？"+overflow);
		if(overflow)
			trimForOverflow(activity, gid);

		super.putMessage(activity, gid, me);
	}

	@Override
	protected void saveToSqlite(Context context, String gid, ChatMsgEntity cme)
	{
		// World channel messages are never written locally; for other groups a missing local user
		// also skips the write.
		if(GroupEntity.isWorldChat(gid))
		{
			// 世界频道消息本地不存储
		}
		else
		{
			// 本地消息仅用户登陆着的情况下才会被存储
			RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localRee != null)
			{
				GroupChatHistoryTable groupchatMessageTable = null;
				try
				{
					groupchatMessageTable = GroupChatHistoryTable.getInstance(context);
					groupchatMessageTable.open();

					// 往群聊的本地聊天历史数据库中写入一条新数据
					groupchatMessageTable.insertHistory(localRee.getUser_uid(), gid, cme);
				}
				catch (Exception e)
				{
					Log.w(TAG, e);
				}
				finally
				{
					if(groupchatMessageTable != null)
						try{groupchatMessageTable.close();} catch(Exception e2){}
				}
			}
		}
	}

	/**
	 * Old rows are pruned by deleteOldHistory before findHistory reads, so the load only sees what
	 * the pruning keeps. A null messageArray or no logged-in user leaves everything untouched.
	 */
	@Override
	protected void loadChatMessageHistory(Context context, ArrayListObservable<ChatMsgEntity> messageArray, String gid)
	{
		if(messageArray != null)
		{
			// 本地消息仅用户登陆着的情况下才会被存储
			RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
			if(localRee != null)
			{
				GroupChatHistoryTable groupchatMessageTable = null;
				try
				{
					groupchatMessageTable = GroupChatHistoryTable.getInstance(context);
					groupchatMessageTable.open();
					// 删除旧的聊天历史（以节省存储空间）
					groupchatMessageTable.deleteOldHistory(localRee.getUser_uid(), gid);

					// 加载本地群聊消息历史
					ArrayList<ChatMsgEntity> cachedChatMessageData = groupchatMessageTable.findHistory(localRee.getUser_uid(), gid);
					if(cachedChatMessageData != null && cachedChatMessageData.size() > 0)
					{
						for(ChatMsgEntity cme : cachedChatMessageData)
						{
							// Each row goes to index 0 without notifying observers, so the list
							// ends up in the reverse of the order findHistory returned.
							messageArray.add(0, cme, false);
						}
					}
				}
				catch (Exception e)
				{
					Log.w(TAG, e);
				}
				finally
				{
					if(groupchatMessageTable != null)
						try{groupchatMessageTable.close();} catch(Exception e2){}
				}
			}
		}
	}

	@Override
	protected void deleteChatMessageHistory(Context context, String chattingWithUserUid)
	{
		RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// A null gid or no logged-in user means nothing is deleted.
		if(localRee != null && chattingWithUserUid != null)
		{
			GroupChatHistoryTable groupChatHistoryTable = null;
			try
			{
				groupChatHistoryTable = GroupChatHistoryTable.getInstance(context);
				groupChatHistoryTable.open();
				groupChatHistoryTable.deleteHistory(localRee.getUser_uid(), chattingWithUserUid);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				try{groupChatHistoryTable.close();} catch (Exception e2) {}
			}
		}
	}

	/**
	 * 【群聊界面中页面溢出检测开关】检测窗口中的数据是否页面溢出.
	 *
	 * @return true表示溢出，否则不溢出
	 */
	private boolean isOverflow(Context context, String gid)
	{
		// Integer division makes this true from 60 entries up: 59 / 10 = 5 is not above MAX_PAGE,
		// while 60 / 10 = 6 is.
		return getMessages(context, gid).getDataList().size() / LINE_PER_PAGE > MAX_PAGE;
	}

	/**
	 * 【群聊界面中页面溢出检测开关】当检测到页面溢出时本方法自动从最老的一端trim一部分.
	 * 注意：本方法是内存中做数据trim处理，内存中仅保留最多5页聊天记录。<br>
	 * <b>本地SQLite数据库中的历史聊天数据trim</b>见
	 * GroupChatHistoryTable.deleteOldHistory(String, String)方法。
	 */
	private void trimForOverflow(Context context, String gid)
	{
		ArrayListObservable<ChatMsgEntity> al = getMessages(context, gid);
		Log.d(TAG, "【群聊】trim前的消息总数="+getMessages(context, gid).getDataList().size()+"[1]");

		// Example: 60 entries gives 60 - 10 * 5 = 10, so removeRange(0, 10) drops the first ten
		// and leaves 50.
		int willToTrimCount = al.getDataList().size() - LINE_PER_PAGE * MAX_PAGE;
		if(willToTrimCount > 0){
			// removeRange is protected on ArrayList, hence the reflective call; it works on the
			// list from getDataList directly rather than through the observable's own remove
			// methods.
			ReflectHelper.invokeMethod(ArrayList.class, al.getDataList(), "removeRange"
					, new Class[]{int.class, int.class}, new Object[]{0, willToTrimCount}, true);
		}

		Log.d(TAG, "【群聊】trim后的消息总数=" + getMessages(context, gid).getDataList().size() + "[2]");
	}
}
