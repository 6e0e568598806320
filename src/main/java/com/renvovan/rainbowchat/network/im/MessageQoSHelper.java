/*
 * Matches QoS results from the IM SDK against pending sent messages by fingerprint, for friend
 * chat and for group chat. The lost-packet methods mark each matched message failed (status 2),
 * remove it from the list they were given, report the failure to the provider and refresh
 * observers once at the end. Unmatched packets stay in the list so another pass can take them. The
 * receipt methods mark a match delivered (status 1), refresh observers and report receipt, then
 * return whether a match was found so a caller can try the other chat kind.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MessagesProvider;
import com.renvovan.rainbowchat.logic.chat_root.meta.ChatMsgEntity;

import java.util.ArrayList;

import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 提供QoS机制处理消息丢包、应答包处理之用的静态助手类。
 */
public class MessageQoSHelper
{
	/**
	 * Log tag shared by all four methods.
	 */
	private final static String TAG = MessageQoSHelper.class.getSimpleName();
	
	/**
	 * 处理QoS消息未送达时（来源于正式聊天类）
	 * 
	 * @param context
	 * @param lostMessages 尚未送达的消息包列表
	 */
	public static void processMessagesLost_forLoverChat(Context context, ArrayList<Protocal> lostMessages)
	{
		// 标识本次检查时是否需要更新UI
		boolean needUpdateUI = false;

		// 倒序遍历，以便匹配成功的丢包可直接从列表中移除
		for(int i = lostMessages.size() - 1; i >= 0; i--)
		{
			// Null entries are skipped and stay in the list.
			Protocal lostP = lostMessages.get(i);
			if(lostP != null)
			{
				// Only a matched packet is removed and reported; with 3 lost packets where the one
				// at index 1 matches, the list ends with the other 2 in their original order.
				boolean beMatched = false;
				// == 正式聊天消息（协议类型2）
				if(lostP.getType() == 2)
				{
					// 当前所有未决消息
					Log.d(TAG, "【QoS】[正式聊天]====当前待决消息ghost列表中共有"+MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getAllFriendsMessagesGhostForNoReceived().size()+"条未决的消息=====");
					// 按指纹码从待决消息ghost列表中取出原消息
					ChatMsgEntity cme = (ChatMsgEntity)MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getAllFriendsMessagesGhostForNoReceived().get(lostP.getFp());
					// Null means the fingerprint is not pending with the friend-chat provider, so
					// the packet stays in the list for the group pass.
					if(cme != null)
					{
						// 标识待决消息中有本次丢包的记录，本次匹配成功
						beMatched = true;
						// 将该消息标记为发送失败（发送状态2）
						cme.setSendStatus(2);
						// 本次需要刷新UI
						needUpdateUI = true;
						
						Log.d(TAG, "【QoS】[正式聊天]指纹是"+lostP.getFp()+"的丢包在待决消息ghost列表里，本次成功匹配到丢包目标哦.");
					}
					else
					{
						Log.w(TAG, "【QoS】[正式聊天][正式聊天]指纹是"+lostP.getFp()+"的丢包不在AllFriendsMessagesGhostForNoReceived的消息记录里.");
					}
				}
				else
				{
					// 其它协议类型的丢包目前不支持处理
					Log.w(TAG, "【QoS】[正式聊天]目前不能支持协议类型="+lostP.getType()+"的丢包处理哦~！！");
				}

				// 匹配成功的丢包已在此处理完毕
				if(beMatched)
				{
					// 从丢包列表中移除，不再交给后续处理
					lostMessages.remove(i);
					// 通知消息提供者该消息发送失败
					MyApplication.getInstance2().getIMClientManager().getMessagesProvider().sendToFriendFaild(lostP.getFp());
				}
			}
		}
		
		// 本次检查时需要更新UI
		if(needUpdateUI)
		{
			// Observers are notified once per call, after every packet is handled, not once per
			// match.
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().notifyAllObserver();
		}
	}
	
	/**
	 * 处理QoS消息未送达时（来源于BBS/群聊类）
	 * 
	 * @param context
	 * @param lostMessages 尚未送达的消息包列表
	 */
	public static void processMessagesLost_forGroupChat(Context context, ArrayList<Protocal> lostMessages)
	{
		// 标识本次检查时是否需要更新UI
		boolean needUpdateUI = false;
		
		// With no group provider the method returns before reading the list, so no packet is
		// removed or marked.
		MessagesProvider mp = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider();
		if(mp == null) 
			return;
		
		// 倒序遍历，以便匹配成功的丢包可直接从列表中移除
		for(int i = lostMessages.size() - 1; i >= 0; i--)
		{
			Protocal lostP = lostMessages.get(i);
			if(lostP != null)
			{
				boolean beMatched = false;
				// == 群聊消息（协议类型2）
				if(lostP.getType() == 2)
				{
					// 当前所有未决消息
					Log.d(TAG, "【QoS】[BBS/群聊]====当前待决消息ghost列表中共有"+mp.getAllFriendsMessagesGhostForNoReceived().size()+"条未决的消息=====");
					// 按指纹码从待决消息ghost列表中取出原消息
					ChatMsgEntity cme = (ChatMsgEntity)mp.getAllFriendsMessagesGhostForNoReceived().get(lostP.getFp());
					// Same lookup as the friend-chat pass, but against the group provider's
					// pending messages.
					if(cme != null)
					{
						// 标识待决消息中有本次丢包的记录，本次匹配成功
						beMatched = true;
						// 将该消息标记为发送失败（发送状态2）
						cme.setSendStatus(2);
						// 本次需要刷新UI
						needUpdateUI = true;
						
						Log.d(TAG, "【QoS】[BBS/群聊]指纹是"+lostP.getFp()+"的丢包在待决消息ghost列表里，本次成功匹配到丢包目标哦.");
					}
					else
					{
						Log.w(TAG, "【QoS】[BBS/群聊]指纹是"+lostP.getFp()+"的丢包不在AllFriendsMessagesGhostForNoReceived的消息记录里.");
					}
				}
				else
				{
					// 其它协议类型的丢包目前不支持处理
					Log.w(TAG, "【QoS】[BBS/群聊]目前不能支持协议类型="+lostP.getType()+"的丢包处理哦~！！");
				}

				// 匹配成功的丢包已在此处理完毕
				if(beMatched)
				{
					// 从丢包列表中移除，不再交给后续处理
					lostMessages.remove(i);
					// 通知消息提供者该消息发送失败
					mp.sendToFriendFaild(lostP.getFp());
				}
			}
		}
		
		// 本次检查时需要更新UI
		if(needUpdateUI)
		{
			// Runs only if at least one packet matched in this call.
			mp.notifyAllObserver();
		}
	}
	
	/**
	 * 接收并处理QoS机制中的应答包（来源于正式聊天类）.
	 * 
	 * @param context
	 * @param theFingerPrint QoS消息的指纹码
	 * @return true代表此次接收到的应答包所对应的待决消息哈希表中存在指定的指纹码测试成功，否则失败
	 */
	public static boolean processMessagesBeReceived_forLoverChat(Context context, String theFingerPrint)
	{
		// 标识本次应答包是否匹配成功
		boolean beMatched = false;
		
		// == 正式聊天类
		
		// 按指纹码从待决消息ghost列表中取出原消息
		ChatMsgEntity cme = (ChatMsgEntity)MyApplication.getInstance2().getIMClientManager().getMessagesProvider().getAllFriendsMessagesGhostForNoReceived().get(theFingerPrint);
		// The status is set and observers refreshed before friendReceivedMessage gets the
		// fingerprint.
		if(cme != null)
		{
			// 标识待决消息中有本次应答包的记录，本次匹配成功
			beMatched = true;
			// 将该消息标记为已送达（发送状态1）
			cme.setSendStatus(1);
			// 刷新界面
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().notifyAllObserver();
			Log.d(TAG, "【QoS】[正式聊天]指纹是"+theFingerPrint+"的应答包在待决聊天消息ghost列表里，本次成功匹配到应答包目标哦.");
		}
		else
		{
			Log.w(TAG, "【QoS】[正式聊天]指纹是"+theFingerPrint+"的应答包不在待决聊天消息ghost列表里.");
		}	
		
		// 如果本次应答包在QoS列表中得到匹配则说明原消息已然送达
		if(beMatched)
		{
			MyApplication.getInstance2().getIMClientManager().getMessagesProvider().friendReceivedMessage(theFingerPrint);
		}
		
		// False lets the caller fall back to the group-chat check.
		return beMatched;
	}
	
	/**
	 * 接收并处理QoS的应答包（来源于BBS/群聊类）。
	 * 
	 * @param context
	 * @param theFingerPrint QoS消息的指纹码
	 * @return true代表此次接收到的应答包所对应的待决消息哈希表中存在指定的指纹码测试成功，否则失败
	 */
	public static boolean processMessagesBeReceived_forGroupChat(Context context, String theFingerPrint)
	{
		// 标识本次应答包是否匹配成功
		boolean beMatched = false;
		
		// == BBS/群聊类
		MessagesProvider mp = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider();
		// A missing group provider counts as no match, so false is returned.
		if(mp == null)
			return beMatched;
		
		// 按指纹码从待决消息ghost列表中取出原消息
		ChatMsgEntity cme = (ChatMsgEntity)mp.getAllFriendsMessagesGhostForNoReceived().get(theFingerPrint);
		if(cme != null)
		{
			// 标识待决消息中有本次应答包的记录，本次匹配成功
			beMatched = true;
			// 将该消息标记为已送达（发送状态1）
			cme.setSendStatus(1);
			// 刷新界面
			mp.notifyAllObserver();
			Log.d(TAG, "【QoS】[BBS/群聊]指纹是"+theFingerPrint+"的应答包在待决聊天消息ghost列表里，本次成功匹配到应答包目标哦.");
		}
		else
		{
			Log.w(TAG, "【QoS】[BBS/群聊]指纹是"+theFingerPrint+"的应答包不在待决聊天消息ghost列表里.");
		}	
		
		// 如果本次应答包在QoS列表中得到匹配则说明原消息已然送达
		if(beMatched)
		{
			mp.friendReceivedMessage(theFingerPrint);
		}
		
		// True only when the group provider held the fingerprint as pending.
		return beMatched;
	}
}
