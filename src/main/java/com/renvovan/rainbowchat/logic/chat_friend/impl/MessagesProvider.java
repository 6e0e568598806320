/*
 * Keeps each friend's chat messages in memory as one observable list per friend uid, backed by a
 * local SQLite history table. The first getMessages for a uid deletes expired rows, loads the rest
 * from the database and caches the list. putMessage appends to that list, puts messages that carry
 * a protocol fingerprint into a pending map, and writes the message to SQLite.
 * friendReceivedMessage and sendToFriendFaild drop pending entries when an acknowledgement arrives
 * or the wait times out. Database work is skipped whenever no local user is logged in.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;

import java.util.ArrayList;
import java.util.HashMap;

public class MessagesProvider
{
	private static final String TAG = MessagesProvider.class.getSimpleName();
	
	// 各好友的聊天消息（内存缓存），key为好友uid
	private HashMap<String, ArrayListObservable<ChatMsgEntity>> allFriendsMessages = new HashMap<String, ArrayListObservable<ChatMsgEntity>>();
	// 已发出但尚未收到应答的消息列表，key为消息指纹
	private HashMap<String, ChatMsgEntity> allFriendsMessagesGhostForNoReceived = new HashMap<String, ChatMsgEntity>();
	
	/**
	 * 把某个好友的消息存放到消息队列中（内存缓存里），并同时保存到本地数据库。
	 * 
	 * @param uid 好友的uid
	 * @param message 消息对象实体
	 */
	public void putMessage(Context context, String uid, ChatMsgEntity message)
	{
		// 获取指定好友的实时聊天数据集合对象（如果没有指定uid的记录则自动创建）
		ArrayListObservable<ChatMsgEntity> someoneMessages = getMessages(context, uid);
		// For a uid not yet cached, getMessages first loads history from SQLite, so older messages
		// already sit ahead of this one.
		someoneMessages.add(message);
		
		// QoS机制：将发出的消息放入待应答的列表中，等待应答
		if(message.getFingerPrintOfProtocal() != null)
		{
			// Only messages with a fingerprint wait for acknowledgement; a repeated fingerprint
			// replaces the earlier pending entry.
			allFriendsMessagesGhostForNoReceived.put(message.getFingerPrintOfProtocal(), message);
			Log.w(TAG, "【QoS------------A0】fingerPrint="+message.getFingerPrintOfProtocal()+"已发出，正在放入ghost列表中哦."+allFriendsMessagesGhostForNoReceived.size()); 
		}

		// The write comes after the in-memory add, so a failed insert is only logged and the
		// message still shows in the list.
		saveToSqlite(context , uid , message);
	}

	/**
	 * 根据用户UID从内存缓存中快速索引出此人的所有消息存储列表集合。
	 * 
	 * @param uid 用户的uid
	 * @return 返回uid此人的消息集合
	 */
	public ArrayListObservable<ChatMsgEntity> getMessages(Context context, String uid)
	{
		ArrayListObservable<ChatMsgEntity> someoneMessages = allFriendsMessages.get(uid);
		if(someoneMessages == null)
		{
			someoneMessages = new ArrayListObservable<ChatMsgEntity>();
			
			// History is loaded before the list is stored in the map, so no observer can be
			// attached to it yet.
			loadChatMessageHistory(context, someoneMessages, uid);
						
			allFriendsMessages.put(uid, someoneMessages);
		}

		// Reading back from the map returns the list just stored or the one already there.
		return allFriendsMessages.get(uid);
	}

	/**
	 * 根据用户UID从内存缓存中快速索引出此人的所有消息存储列表集合，并将其清空。
	 * 
	 * @param uid 用户的uid
	 * @param deleteLocalDatas true表示连本地缓存记录一起删除，否则只删除内存中的
	 */
	public void removeMessages(Context context, String uid, boolean deleteLocalDatas)
	{
		// 获取指定好友的实时聊天数据集合对象
		ArrayListObservable<ChatMsgEntity> someoneMessages = allFriendsMessages.get(uid);
		// The list is cleared but its map entry stays, so attached observers keep the same object
		// and a later getMessages will not reload history from SQLite.
		if(someoneMessages != null)
			someoneMessages.clear();
		
		// 同时删除本地缓存聊天记录
		if(deleteLocalDatas)
			deleteChatMessageHistory(context, uid);
	}

	/**
	 * 向所有消息集合的Observer发出通知，使界面上的各消息item得以刷新。
	 */
	public void notifyAllObserver()
	{
		for(String uid : allFriendsMessages.keySet())
		{
			ArrayListObservable<ChatMsgEntity> aol = allFriendsMessages.get(uid);
			if(aol != null)
			{
				//通知到Observer
				ArrayListObservable.UpdateDataToObserver d = new ArrayListObservable.UpdateDataToObserver(ArrayListObservable.UpdateTypeToObserver.unknow ,null);
				aol.notifyObservers(d);
			}
		}
	}
	
	/**
	 * 以同步方式将一个聊天消息实体存放到Sqlite本地数据库中。
	 * 
	 * @param context
	 * @param uid 好友的uid
	 * @param dto 消息对象实体
	 */
	protected void saveToSqlite(Context context ,String uid , ChatMsgEntity dto)
	{
		RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// Without a logged-in user there is no owner uid to store with the row, so nothing is
		// saved.
		if(localRee == null)
			return;
		
		ChatHistoryTable chatMessageTable = null;
		try
		{
			chatMessageTable = ChatHistoryTable.getInstance(context);
			chatMessageTable.open();
			// 插入本次的消息历史记录
			chatMessageTable.insertHistory(localRee.getUser_uid() , uid , dto);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			// Errors on close are swallowed so they cannot replace an exception already logged
			// from the insert.
			try
			{
				if(chatMessageTable != null)
					chatMessageTable.close();
			}
			catch(Exception eee)
			{}
		}

	}
	
	/**
	 * 根据uid加载与该用户的本地聊天记录（加载前先删除超出存储期限的老消息）。
	 * 
	 * @param context
	 * @param messageArray 从数据库中读取到的数据，将保存到本集合中
	 */
	protected void loadChatMessageHistory(Context context ,ArrayListObservable<ChatMsgEntity> messageArray ,String uid)
	{	
		if(messageArray == null)
			return;
		
		RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(localRee == null)
			return;
		
		ChatHistoryTable chatMessageTable = null;
		try
		{
			chatMessageTable = ChatHistoryTable.getInstance(context);
			chatMessageTable.open();

			// 删除数据库中的超出存储期限的老消息
			long oldBeDelete = chatMessageTable.deleteOldHistory(localRee.getUser_uid(), uid);
			Log.i(TAG, "删除与uid:"+uid+"的超出存储期限的老聊天消息完成，影响的行数为："+oldBeDelete);
			
			// 查询历史记录
			ArrayList<ChatMsgEntity> cachedChatMessageData = chatMessageTable.findHistory(localRee.getUser_uid() , uid);
			if(cachedChatMessageData != null && cachedChatMessageData.size() > 0)
			{
				for(ChatMsgEntity cme : cachedChatMessageData)
				{
					// 加到消息最前面
					messageArray.add(0, cme, false);
				}
				Log.i(TAG, "与uid:"+uid+"本地历史记录读取完成，读取的行数为："+cachedChatMessageData.size());
			}
			else
			{
				Log.i(TAG, "与uid:"+uid+"本地历史记录读取完成，但没有数据记录.");
			}
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				if(chatMessageTable != null)
					chatMessageTable.close();
			}
			catch(Exception eee)
			{}
		}
	}
	

	/**
	 * 删除与好友friendUid的本地聊天记录.
	 * 
	 * @param context
	 * @param friendUid
	 */
	protected void deleteChatMessageHistory(Context context , String friendUid)
	{
		RosterElementEntity localRee = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if(localRee == null)
			return;
		
		// A null friend uid deletes nothing.
		if(friendUid == null)
			return;
		
		ChatHistoryTable chatHistoryTable = null;
		try
		{
			chatHistoryTable = ChatHistoryTable.getInstance(context);
			chatHistoryTable.open();
			
			chatHistoryTable.deleteHistory(localRee.getUser_uid(), friendUid);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			try
			{
				if(chatHistoryTable != null)
					chatHistoryTable.close();
			}
			catch(Exception eee)
			{}
		}
	}

	/**
	 * <b>QoS机制（B)：</b>从待应答队里里删除指定消息指纹的消息对象记录
	 * 
	 * @param fingerPrint 消息指纹
	 */
	public void friendReceivedMessage(String fingerPrint)
	{
		// Unknown or already removed fingerprints are ignored without logging.
		if(fingerPrint != null && allFriendsMessagesGhostForNoReceived.remove(fingerPrint) != null)
		{
			Log.w(TAG, "【QoS------------R1】fingerPrint="+fingerPrint+"已收到应答，已从ghost中删除！"+allFriendsMessagesGhostForNoReceived.size());
		}
	}
	
	/**
	 * 获取未安全收到的（即未收到应答）消息队列。
	 * @return
	 */
	public HashMap<String, ChatMsgEntity> getAllFriendsMessagesGhostForNoReceived()
	{
		// Returns the live map, so callers see and change the same pending entries that
		// acknowledgements remove.
		return allFriendsMessagesGhostForNoReceived;
	}

	/**
	 * <b>QoS机制（F)：</b>某条消息未收到应答且已超时，将其从待应答队列中删除。
	 * 
	 * @param fingerPrint 消息的身份指纹
	 */
	public void sendToFriendFaild(String fingerPrint)
	{
		if(fingerPrint != null)
		{
			// Removal and the log line happen whether or not the fingerprint was still pending.
			allFriendsMessagesGhostForNoReceived.remove(fingerPrint);
			Log.w(TAG, "【QoS------------R2】fingerPrint="+fingerPrint+"未收到应答且超时了，已从ghost中删除！"+allFriendsMessagesGhostForNoReceived.size());
		}
	}
}
