/*
 * Receives IM pass-through packets and audio/video SDK events, and routes each one by its numeric
 * type. Depending on the type it updates the friend list, shows a notification, records an alarm,
 * stores a chat message, calls the group-chat processors or notifies a registered UI observer.
 * onTransBuffer is the main dispatcher: it parses dataContent with the message helpers, acts on
 * the result, and logs and swallows any exception. Screens register Observer instances through the
 * setters, and each branch checks its observer for null before falling back to a system
 * notification or a log line. Accept events from the audio/video SDK go through onReceiveEvent,
 * which posts them to a Handler, so the accept processors run on that Handler's thread. The
 * message observer is static, so it is shared by all instances and by the static
 * addChatMessageData.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rainbowchat.im.dto.MsgBodyRoot;
import com.renvovan.rainbowchat.logic.chat_friend.gift.GiftsProvider;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IVideoActivity;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;
import com.renvovan.rainbowchat.network.http.async.QueryOfflineChatMsgAsync;

import java.util.Observable;
import java.util.Observer;

import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * 接收IM服务器发送来的指令的业务逻辑监听者类。
 *
 */
public class ChatTransDataEventListener implements ChatTransDataEvent, IReceiveEventListener
{
	/**
	 * Log tag for every message this listener writes.
	 */
	private static final String TAG = ChatTransDataEventListener.class.getSimpleName();
	
	/** 界面上下文引用 */
	private Context context = null;
	/** 界面，更新聊天界面数据的观察者 */
	private static Observer addMessagesObserver = null;
	/** 界面，已收到对方视频聊天请求的观察者 */
	private Observer viodeoChatRequestObserver = null;
	/** 界面，已收到对方实时语音聊天请求的观察者 */
	private Observer realTimeVoiceChatRequestObserver = null;
	/** 界面，已收到对方实时语音聊天请求 (特意用于不进入聊天信息界面的！）的观察者 */
	private Observer realTimeVoiceChatRequestForNotIntChatUIObserver = null;
	
	/** 界面，视频呼出的观察者(发出视频聊天请求后，对方已同意或拒绝等情况的通知的观察者) */
	private Observer videoCallOutObserver = null;
	/** 界面，视频被呼入的观察者(收到视频聊天请求后，请求方已取消等情况的通知的观察者) */
	private Observer videoCallComeObserver = null;
	/** 界面，实时语音呼出的观察者(发出实时语音聊天请求后，对方已同意或拒绝等情况的通知的观察者) */
	private Observer realTimeVoiceCallOutObserver = null;
	/** 界面，实时语音被呼入的观察者(收到实时语音聊天请求后，请求方已取消等情况的通知的观察者) */
	private Observer realTimeVoiceCallComeObserver = null;
	
	/** 界面，已收到礼物(或礼物tips)的观察者 */
	private Observer receivedGiftObserverForGiftToolsUI = null;
	/**
	 * Notified with the same Object[]{giftIdent, gim} as the gift-tools observer, and always after
	 * it.
	 */
	private Observer receivedGiftObserverForCommonUI = null;
	
	/**
	 * The context is kept for message helpers, notifications, string resources and the async tasks
	 * started from onTransBuffer.
	 */
	public ChatTransDataEventListener(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 透传消息的核心处理。
	 * @param fingerPrintOfProtocal 本条消息的指纹特征码
	 * @param userid 发送本条消息的对象的userId
	 * @param dataContent 消息内容
	 * @param typeu 本条消息的类型
	 */
	@Override
	public void onTransBuffer(String fingerPrintOfProtocal, String userid, String dataContent, int typeu)
	{
		// Any exception thrown while parsing or handling a packet is caught below and only logged,
		// so it never reaches the SDK code that invoked this callback.
		try
		{		
			Log.d(TAG, "[typeu="+typeu+"] IM通道收到来自对象"+userid+"的数据dataContent="+dataContent);
			
			// 好友上线通知
			if(typeu == 1)
			{
				// The online user's id comes from the payload, not from the userid parameter.
				String onlineUserId = MessageHelper.pareseRecieveOnlineNotivication(dataContent);
				RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(onlineUserId);
				// A user who is not in the friend list gets no status change, but the
				// offline-message query below still runs for that id.
				if(friendRee != null)
					friendRee.online();

				// 好友上线后查询其离线消息
				new QueryOfflineChatMsgAsync(context).execute(new String[]{onlineUserId});
			}
			// 好友下线通知
			else if(typeu == 2)
			{
				// The offline user's id is also taken from the payload; unknown users are ignored.
				String offlineUserId = MessageHelper.pareseRecieveOfflineNotivication(dataContent);
				RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(offlineUserId);
				if(friendRee != null)
					friendRee.offline();
			}
			//###############################################################################################
			//### 陌生人会话（临时会话）处理 - 开始 
			//###############################################################################################
			else if(typeu == 43)
			{
				// The payload is parsed here only for the log line, and parsed again on the next
				// line for storage.
				Log.d(TAG, TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(dataContent).toString());
				
				MsgBody4Guest tcmd = TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(dataContent);
				TChatDataHelper.addChatMessageData(context, tcmd, 0, true, true);
			}
			//###############################################################################################
			//### 群聊(群聊消息) - 开始
			//###############################################################################################
			else if(typeu == 45)
			{
				// Types 45 to 51 are all group-chat events, each delegated to its own
				// ChatTransDataEventProcessor method. Types 47 to 50 also receive the sender
				// userid; 45, 46 and 51 receive only the payload.
				ChatTransDataEventProcessor.processMT45_OF_GROUP$CHAT$MSG_SERVER$TO$B(context, dataContent);
			}
			//###############################################################################################
			//### 群聊(被邀请进一个群) - 开始
			//###############################################################################################
			else if(typeu == 46)
			{
				ChatTransDataEventProcessor.processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER(context, dataContent);
			}
			//###############################################################################################
			//### 群聊(通用系统信息) - 开始
			//###############################################################################################
			else if(typeu == 47)
			{
				ChatTransDataEventProcessor.processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER(context, userid, dataContent);
			}
			//###############################################################################################
			//### 群聊(群被解散) - 开始
			//###############################################################################################
			else if(typeu == 48)
			{
				ChatTransDataEventProcessor.processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(context, userid, dataContent);
			}
			//###############################################################################################
			//### 群聊(自己被踢出群) - 开始
			//###############################################################################################
			else if(typeu == 49)
			{
				ChatTransDataEventProcessor.processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER(context, userid, dataContent);
			}
			//###############################################################################################
			//### 群聊(有人被从群中移除) - 开始
			//###############################################################################################
			else if(typeu == 50)
			{
				ChatTransDataEventProcessor.processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(context, userid, dataContent);
			}
			//###############################################################################################
			//### 群聊(群名被修改) - 开始
			//###############################################################################################
			else if(typeu == 51)
			{
				ChatTransDataEventProcessor.processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(context, dataContent);
			}
		
			// 加好友请求出错
			else if(typeu == 6)
			{
				// The error text is parsed twice: once for this log line and once for the
				// notification.
				Log.e(TAG, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(dataContent));

				//** 显示推送通知消息
				NotificationPromptHelper.showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(context, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(dataContent));
			}
			// 收到加好友请求
			else if(typeu == 7)
			{
				//** 添加本好友请求信息记录
				RosterElementEntity srcUserInfo = MessageHelper.parseAddFriendRequestInfo_server$to$b(dataContent);
				
				// If the parser returns null, this line throws, the outer catch logs it, and no
				// notification or alarm is recorded.
				String msg = "收到了来自"+srcUserInfo.getNickname()+"("+srcUserInfo.getUser_uid()+")的加好友请求！！！";
				Log.d(TAG, msg);
				
				//** 显示推送通知消息
				NotificationPromptHelper.showAddFriendRequestNotivication(context, srcUserInfo);

				//** 在alarm中心记录一条加好友请求信息
				MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addAddFriendReqMergeAlarm(srcUserInfo, 1, true, true);
			}
			// 加好友请求已被对方同意
			else if(typeu == 10)
			{
				// Steps run in this order: store the friend in the local list, play the sound,
				// post the notification, then add the welcome alarm.
				RosterElementEntity userInfoFromServer = MessageHelper.parseProcessAdd$Friend$Req_friend$Info$Server$To$ClientMessage(dataContent);
				
				String msg = "新好友"+userInfoFromServer.getNickname()+"("+userInfoFromServer.getUser_uid()+")已成功添加在好友列表中，可以聊天了！";
				Log.d(TAG, msg);
				
				//** 把新好友添加到本地的好友列表中
				MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().putFriend(userInfoFromServer);
				//** 播放提示音
				PromtHelper.newFriendAddSucessPromt(context);
				//** 显示系统推送新的好友添加成功了
				NotificationPromptHelper.showNewFriendAddSucessNotivication(context, userInfoFromServer.getNickname(), userInfoFromServer.getUser_uid());
				//** 显示该新朋友的一条提示为欢迎消息
				MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, userInfoFromServer);
			}
			// 加好友请求被对方拒绝
			else if(typeu == 12)
			{
				// A rejection plays the generic reminder sound, shows a notification and records a
				// rejection alarm; the friend list is left unchanged.
				RosterElementEntity userInfoFromServer = MessageHelper.parseProcessAdd$Friend$Req_SERVER$TO$A_REJECT_RESULTMessage(dataContent);
				
				String msg = userInfoFromServer.getNickname()+"("+userInfoFromServer.getUser_uid()+")"+"拒绝了你的加好友请求哦！";
				Log.d(TAG, msg);
				
				//** 播放提示音
				PromtHelper.tixintPromt(context);
				//** 显示被拒绝的系统推送通知
				NotificationPromptHelper.showAddFriendBeRejectNotivication(context, userInfoFromServer);
				//** 在alarm中心增加一条被拒绝的提示消息
				MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().addAddFriendBeRejectAlarm(userInfoFromServer);
			}
			//###############################################################################################
			//### 视频聊天时挂断的聊天处理消息 - 开始
			//###############################################################################################
			else if(typeu == 14)
			{
				//** 该变量在此代码块中表达的意思就是：谁(A)挂断（结束）了视频聊天
				String friendUid = MessageHelper.pareseVideoAndVoice$EndChatting_from$a(dataContent);
				
				// The hint is issued before finish(), so it targets the screen while that screen
				// is still open. With no active chat screen, the hang-up is only logged.
				IVideoActivity currentVideoChaggingActivity = MyApplication.getInstance2().getIMClientManager().getCurrentVideoChattingActivity();
				if(currentVideoChaggingActivity != null)
				{
					currentVideoChaggingActivity.showHint(context.getString(R.string.partnet_exit_talk), true);
					currentVideoChaggingActivity.finish();
				}
				else
					Log.d(TAG, "收到了来自"+friendUid+"的视频聊天：结束本次音视频聊天指令.");
			}
			//###############################################################################################
			//### 视频聊天时切换到纯音频模式的处理消息 - 开始
			//###############################################################################################
			else if(typeu == 15)
			{
				//** 该变量在此代码块中表达的意思就是：谁(A)切换到了纯音频聊天
				String friendUid = MessageHelper.pareseVideoAndVoice$SwitchToVoiceOnly_from$a(dataContent);
				
				// The switch is applied only when a chat screen is open; otherwise the event is
				// only logged.
				IVideoActivity currentVideoChaggingActivity = MyApplication.getInstance2().getIMClientManager().getCurrentVideoChattingActivity();
				if(currentVideoChaggingActivity != null)
				{
					currentVideoChaggingActivity.switchToVoiceOnly(true);
				}
				else
					Log.d(TAG, "收到了来自"+friendUid+"的视频聊天：切换到纯音频聊天模式.");
			}
			//###############################################################################################
			//### 视频聊天时切换回音视频模式的处理消息 - 开始
			//###############################################################################################
			else if(typeu == 16)
			{
				//** 该变量在此代码块中表达的意思就是：谁(A)切换回了音视频聊天
				String friendUid = MessageHelper.pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(dataContent);
				
				// This is the counterpart of typeu 15 and is handled the same way, with a
				// different screen method.
				IVideoActivity currentVideoChaggingActivity = MyApplication.getInstance2().getIMClientManager().getCurrentVideoChattingActivity();
				if(currentVideoChaggingActivity != null)
				{
					currentVideoChaggingActivity.switchToVoiceAndVideo(true);
				}
				else
					Log.d(TAG, "收到了来自"+friendUid+"的视频聊天：切换回音视频聊天模式.");
			}
			//###############################################################################################
			//### 收到对方发来的同意了视频聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 19)
			{
				// Accepts arriving over the IM channel take the same path as SDK event 1 in
				// vvEventHandler; both end in processVideoChatRequest_forAccept.
				String from_uid = MessageHelper.pareseVideoAndVoiceRequest$Accept_to$a(dataContent);
				
				// to_a时就代表是回应者A已同意了你B了，那么只要调用一下A端启视频聊天的方法即可
				processVideoChatRequest_forAccept(from_uid);
			}
			//###############################################################################################
			//### 收到对方发来的拒绝了视频聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 20)
			{
				System.out.println("NTMD:\u6536\u5230\u62d2\u7edd\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
				// The peer's id is used only in the log line below; the observer receives just the
				// value 0.
				String from_uid = MessageHelper.pareseVideoAndVoiceRequest$Reject_to$a(dataContent);

				//** 通知界面对方已拒绝
				if(videoCallOutObserver != null)
					videoCallOutObserver.update(null, 0);
				else
					Log.d(TAG, "收到了来自"+from_uid+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
			}
			//###############################################################################################
			//### 收到对方发来的请求视频聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 17)
			{
				// A null id is only warned about. With no observer registered, the notification
				// falls back to a label for users not in the friend list: for uid "400070", the
				// label is "null(400070)".
				String from_uid = MessageHelper.pareseVideoAndVoiceRequest$Requestting_from$a(dataContent);
				if(from_uid != null)
				{
					if(viodeoChatRequestObserver != null)
						viodeoChatRequestObserver.update(null, from_uid);
					else
					{
						RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(from_uid);
						NotificationPromptHelper.showVoiceAndVideoRequestNotivication(context, from_uid, (friendRee!=null?friendRee.getNickname():"null("+from_uid+")"));
					}
				}
				else
					Log.w(TAG, "收到了好友的视频聊天请求，但传过来的UID="+from_uid+",这中间肯定出错了！");
			}
			//###############################################################################################
			//### 收到对方发来的取消视频聊天请求的指令 - 开始
			//###############################################################################################
			else if (typeu == 18)
			{
				// The observer receives the requester's uid, so the incoming-call screen can check
				// which caller cancelled.
				String friendUid = MessageHelper.pareseVideoAndVoiceRequest$Abort_from$a(dataContent);
				
				//** 通知界面对方已取消请求
				if(videoCallComeObserver != null)
					videoCallComeObserver.update(null, friendUid);
				else
					Log.d(TAG, "收到了来自"+friendUid+"的取消视频聊天请求，但videoCallOutObserver==null，无法通知上层界面!");
			}			
			//###############################################################################################
			//### 收到对方发来的请求实时语音聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 31)
			{
				// Priority order: the chat-screen observer, then the observer for screens outside
				// chat, then a system notification using the same nickname fallback as typeu 17.
				String from_uid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Requestting_from$a(dataContent);
				if(from_uid != null)
				{
					if(realTimeVoiceChatRequestObserver != null)
						realTimeVoiceChatRequestObserver.update(null, from_uid);
					else if(realTimeVoiceChatRequestForNotIntChatUIObserver != null)
						realTimeVoiceChatRequestForNotIntChatUIObserver.update(null, from_uid);
					else
					{
						RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(from_uid);
						NotificationPromptHelper.showRealTimeVoiceRequestNotivication(context, from_uid, (friendRee!=null?friendRee.getNickname():"null("+from_uid+")"));
					}
				}
				else
					Log.w(TAG, "收到了好友的实时语音聊天请求，但传过来的UID="+from_uid+",这中间肯定出错了！");
			}
			//###############################################################################################
			//### 收到对方发来的拒绝了实时语音聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 34)
			{
				// This mirrors typeu 20: the voice call-out observer receives 0, and the id is
				// used only for logging.
				String from_uid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Reject_to$a(dataContent);

				//** 通知界面对方已拒绝
				if(realTimeVoiceCallOutObserver != null)
					realTimeVoiceCallOutObserver.update(null, 0);
				else
					Log.d(TAG, "收到了来自"+from_uid+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
			}
			//###############################################################################################
			//### 收到对方发来的请求取消语音聊天的指令 - 开始
			//###############################################################################################
			else if (typeu == 32)
			{
				// This mirrors typeu 18 for real-time voice.
				String friendUid = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Abort_from$a(dataContent);
				
				//** 通知界面对方已取消请求
				if(realTimeVoiceCallComeObserver != null)
					realTimeVoiceCallComeObserver.update(null, friendUid);
				else
					Log.d(TAG, "收到了来自"+friendUid+"的取消实时语音聊天请求，但realTimeVoiceCallComeObserver==null，无法通知上层界面!");
			}
			//###############################################################################################
			//### 语音聊天时挂断的聊天处理消息 - 开始
			//###############################################################################################
			else if(typeu == 35)
			{
				//** 该变量在此代码块中表达的意思就是：谁(A)挂断（结束）了语音聊天
				String friendUid = RealTimeVoiceMessageHelper.pareseRealTimeVoice$EndChatting_from$a(dataContent);
				
				// Voice hang-ups are sent to the same current video-chatting activity as typeu 14,
				// so a voice call ends through the same screen interface.
				IVideoActivity currentVideoChaggingActivity = MyApplication.getInstance2().getIMClientManager().getCurrentVideoChattingActivity();
				if(currentVideoChaggingActivity != null)
				{
					currentVideoChaggingActivity.showHint(context.getString(R.string.partnet_exit_talk), true);
					currentVideoChaggingActivity.finish();
				}
				else
					Log.d(TAG, "收到了来自"+friendUid+"的实时语音聊天：结束本次实时语音聊天指令.");
			}
			//###############################################################################################
			//### 收到对方发来的聊天消息 - 开始
			//###############################################################################################
			else if(typeu == 3)
			{
				// Chat messages are matched by getFriendInfoByUserId on the sender parameter.
				// Messages from senders not in the friend list are dropped with a warning.
				RosterElementEntity ree = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUserId(userid);
				if(ree != null)
				{
					// A null parse result or any type other than TYPE_GIFT$SEND is treated as a
					// plain message. Both branches store the raw dataContent, so a gift also
					// appears in the chat history.
					MsgBodyRoot tm = MsgBodyRoot.parseFromSender(dataContent);
					// 普通消息
					if(tm == null || tm.getTy() != MsgBodyRoot.TYPE_GIFT$SEND)
						ChatDataHelper.addChatMessageData(context, ree, dataContent, 0, true, true, addMessagesObserver);
					// 礼物消息
					else
					{
						// Declared final so that the anonymous observers below, which run after
						// the async task finishes, can capture it.
						final String giftIdent = tm.getM();

						ChatDataHelper.addChatMessageData(context, ree, dataContent, 0, true, true, addMessagesObserver);
						
						// 先看内存中的“礼物包”是否已被“礼物提供类”加载过，如果已加载则可直接拿来用
						// 否则，就需要异步在后台加载一下
						final GiftInPackageMeta gim = GiftsProvider.getIntance().getGiftInPackageMeta(false, context);
						// If the gift package is not in memory yet, it is loaded first and the
						// observers are notified with it; receivedNewGift is not called here. If
						// it is already loaded, the gift metadata is loaded, the gift is looked up
						// by ident and added, and then the observers are notified.
						if(!gim.isHasLoaded())
						{
							// 异步加载“礼物包”到内存中，加载完成后通知界面
							new GiftsProvider.LoadGiftInPackageMetaAsyncTask(context).setShowProgress(false).execute(gim, new Observer(){
								@Override
								public void update(Observable o, Object arg)
								{
									// The argument the task passes is ignored; both UI observers
									// receive the gift ident together with the package.
									if(receivedGiftObserverForGiftToolsUI != null)
										receivedGiftObserverForGiftToolsUI.update(o, new Object[]{giftIdent, gim});

									if(receivedGiftObserverForCommonUI != null)
										receivedGiftObserverForCommonUI.update(o, new Object[]{giftIdent, gim});
								}
							});
						}
						else
						{
							// 加载礼物元数据，再把收到的礼物放入礼物包
							new GiftsProvider.LoadGiftsMetaAsyncTask(context).setShowProgress(false).execute(GiftsProvider.getIntance().getGiftsMeta(false), new Observer(){
								@Override
								public void update(Observable o, Object arg)
								{
									// This task delivers the loaded gifts metadata as arg, which
									// supplies the Gift added to the in-memory package.
									GiftsMeta gm = (GiftsMeta)arg;
									Gift g = gm.getGift(giftIdent);
									gim.receivedNewGift(g);
									
									if(receivedGiftObserverForGiftToolsUI != null)
										receivedGiftObserverForGiftToolsUI.update(o, new Object[]{giftIdent, gim});

									if(receivedGiftObserverForCommonUI != null)
										receivedGiftObserverForCommonUI.update(o, new Object[]{giftIdent, gim});
								}
							});
						}
					}
				}
				else
					Log.w(TAG, "来自userid="+userid+"的一对一聊天消息虽收到，但此此人不在好友列表中，本条消息处将被忽略！");
			}
			else
				Log.e(TAG, "【非法】来自"+userid+"的未定义typeu="+typeu+"数据包，无法继续处理，请核实协议定义！！！");
		}
		catch(Exception e)
		{
			// Work done before the failure, such as an already stored message or an updated friend
			// status, is not rolled back.
			Log.w(TAG, e);
		}
	}
	
	/**
	 * 添加一条聊天消息。
	 * @param context 上下文
	 * @param ree 消息所属的好友
	 * @param messageContent 消息内容
	 * @param time 消息时间戳
	 * @param playPromtAudio 是否播放提示音
	 * @param showNotification 是否显示通知
	 * @param msgType 消息类型
	 */
	public static void addChatMessageData(Context context, RosterElementEntity ree, 
			String messageContent, long time, boolean playPromtAudio, boolean showNotification, int msgType)
	{
		// Lets other code add a message without an instance. It forwards whichever observer was
		// last set through any instance, or null if none was ever set.
		ChatDataHelper.addChatMessageData(context, ree, messageContent, time, playPromtAudio
				, showNotification, msgType, addMessagesObserver);
	}

	/**
	 * 服务器返回错误信息时的回调逻辑。
	 * @param errorCode 错误码
	 * @param errorMsg 错误信息
	 */
	@Override
	public void onErrorResponse(int errorCode, String errorMsg)
	{
		// Server errors are only logged; nothing is shown to the user and no state changes.
		Log.e(TAG, "收到了服务端返回的错误信息：errorCode="+errorCode+", errorMsg="+errorMsg);
	}

	/**
	 * 实时语音聊天请求后，对方同意了的消息处理逻辑。
	 */
	private void processRealTimeVoiceInteractProtocal_forAccept(String uid)
	{
		// Only vvEventHandler case 2 calls this. Integer 1 means accepted, the counterpart of the
		// 0 sent on typeu 34.
		if(uid == null)
			return;

		//** 通知界面显示开始实时语音聊天
		if(realTimeVoiceCallOutObserver != null)
			realTimeVoiceCallOutObserver.update(null, 1);
		else
			Log.d(TAG, "收到了来自"+uid+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
	}
	
	/**
	 * 视频通话请求后，对方同意了的消息处理逻辑。
	 * @param uid
	 */
	private void processVideoChatRequest_forAccept(String uid)
	{
		// Called from typeu 19 and from vvEventHandler case 1. A null uid ends here without
		// notifying anyone.
		if(uid == null)
			return;

		//** 通知界面显示开始视频聊天
		if(videoCallOutObserver != null)
			videoCallOutObserver.update(null, 1);
		else
			Log.d(TAG, "收到了来自"+uid+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
	}
	
	/**
	 * @return the viodeoChatRequestObserver
	 */
	public Observer getViodeoChatRequestObserver()
	{
		return viodeoChatRequestObserver;
	}

	/**
	 * @param viodeoChatRequestObserver the viodeoChatRequestObserver to set
	 */
	public void setViodeoChatRequestObserver(Observer viodeoChatRequestObserver)
	{
		// Replaces any earlier observer. Setting null makes typeu 17 fall back to a system
		// notification.
		this.viodeoChatRequestObserver = viodeoChatRequestObserver;
	}

	/**
	 * @return the realTimeVoiceChatRequestForNotIntChatUIObserver
	 */
	public Observer getRealTimeVoiceChatRequestForNotIntChatUIObserver()
	{
		return realTimeVoiceChatRequestForNotIntChatUIObserver;
	}

	/**
	 * @param realTimeVoiceChatRequestForNotIntChatUIObserver the realTimeVoiceChatRequestForNotIntChatUIObserver to set
	 */
	public void setRealTimeVoiceChatRequestForNotIntChatUIObserver(Observer realTimeVoiceChatRequestForNotIntChatUIObserver)
	{
		// When both voice request observers are set, this one is not used.
		this.realTimeVoiceChatRequestForNotIntChatUIObserver = realTimeVoiceChatRequestForNotIntChatUIObserver;
	}

	/**
	 * @return the realTimeVoiceChatRequestObserver
	 */
	public Observer getRealTimeVoiceChatRequestObserver()
	{
		return realTimeVoiceChatRequestObserver;
	}

	/**
	 * @param realTimeVoiceRequestObserver the realTimeVoiceChatRequestObserver to set
	 */
	public void setRealTimeVoiceChatRequestObserver(Observer realTimeVoiceRequestObserver)
	{
		// Takes priority over the observer for screens outside chat when a typeu 31 request
		// arrives.
		this.realTimeVoiceChatRequestObserver = realTimeVoiceRequestObserver;
	}

	/**
	 * @return the addMessagesObserver
	 */
	public Observer getAddMessagesObserver()
	{
		return addMessagesObserver;
	}

	/**
	 * @param addMessagesObserver the addMessagesObserver to set
	 */
	public void setAddMessagesObserver(Observer addMessagesObserver)
	{
		// Writes the static field, so the new observer also applies to every other instance and to
		// the static addChatMessageData.
		ChatTransDataEventListener.addMessagesObserver = addMessagesObserver;
	}

	public Observer getVideoCallOutObserver()
	{
		return videoCallOutObserver;
	}

	public void setVideoCallOutObserver(Observer videoCallOutObserver)
	{
		// Setting null turns accept and reject results for outgoing video calls into log lines
		// only.
		this.videoCallOutObserver = videoCallOutObserver;
	}

	public Observer getVideoCallComeObserver()
	{
		return videoCallComeObserver;
	}

	public void setVideoCallComeObserver(Observer videoCallComeObserver)
	{
		// Used only by typeu 18.
		this.videoCallComeObserver = videoCallComeObserver;
	}

	public Observer getRealTimeVoiceCallOutObserver()
	{
		return realTimeVoiceCallOutObserver;
	}

	public void setRealTimeVoiceCallOutObserver(Observer realTimeVoiceCallOutObserver)
	{
		// Receives 1 from processRealTimeVoiceInteractProtocal_forAccept and 0 from typeu 34.
		this.realTimeVoiceCallOutObserver = realTimeVoiceCallOutObserver;
	}

	public Observer getRealTimeVoiceCallComeObserver()
	{
		return realTimeVoiceCallComeObserver;
	}

	public void setRealTimeVoiceCallComeObserver(Observer realTimeVoiceCallComeObserver)
	{
		// Used only by typeu 32.
		this.realTimeVoiceCallComeObserver = realTimeVoiceCallComeObserver;
	}

	/**
	 * 接收礼物相关消息事件的观察者，供礼物工具界面使用。
	 */
	public Observer getReceivedGiftObserverForGiftToolsUI()
	{
		return receivedGiftObserverForGiftToolsUI;
	}

	public void setReceivedGiftObserverForGiftToolsUI(Observer receivedGiftObserver)
	{
		// Notified first in both gift-loading branches.
		this.receivedGiftObserverForGiftToolsUI = receivedGiftObserver;
	}

	/**
	 * 接收礼物相关消息事件的观察者，供通用界面使用。
	 */
	public Observer getReceivedGiftObserverForCommonUI()
	{
		return receivedGiftObserverForCommonUI;
	}

	public void setReceivedGiftObserverForCommonUI(Observer receivedGiftObserverForCommonUI)
	{
		// Notified second, after the gift-tools observer.
		this.receivedGiftObserverForCommonUI = receivedGiftObserverForCommonUI;
	}
	

	/**
	 * 音视频事件回调：把事件转交到主线程的处理器中处理。
	 *
	 * @param eventId 事件id
	 * @param fromAccount 事件的发送方
	 * @param detail 事件详情数据
	 */
	@Override
	public void onReceiveEvent(int eventId, long fromAccount,byte[] detail)
	{
		// The event is packed into a Message instead of being handled here, so the accept
		// processing runs on vvEventHandler's thread rather than on the caller's thread.
		Message msg = new Message();
		msg.what=eventId;
		Bundle bundle = new Bundle();
		bundle.putLong("fromAccount", fromAccount);
		// detail is stored in the bundle, but handleMessage reads only fromAccount.
		bundle.putByteArray("detail",detail);
		msg.setData(bundle);
		// The message is queued on the Looper that the Handler was bound to when this listener was
		// constructed.
		vvEventHandler.sendMessage(msg);
	}
	
	
	/** 处理音视频事件（对方同意视频或实时语音聊天）的处理器 */
	private Handler vvEventHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// A missing key gives 0, and the cases below treat 0 as invalid.
			long fromAccount=msg.getData().getLong("fromAccount",0);
			
			// msg.what carries the SDK eventId: 1 is a video accept and 2 is a voice accept.
			switch (msg.what) {
			// 对方同意了视频聊天
			case 1:
			{
				System.out.println("NTMD:2\u540c\u610f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
				Log.d(TAG, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令。。。");

				// A non-zero account becomes the uid string; for example, 400070 becomes "400070"
				// and is passed to the video accept processor.
				if(fromAccount != 0)
				{
					String from_uid = String.valueOf(fromAccount);
					
					// to_a时就代表是回应者A已同意了你B了，那么只要调用一下A端启视频聊天的方法即可
					processVideoChatRequest_forAccept(from_uid);
				}
				else
					Log.e(TAG, "《VV》《VEDEO》收到来自"+fromAccount+"的实时视频聊天\"同意\"指令，可是fromAccount=0！");
				
				break;
			}
			// 对方同意了实时语音聊天
			case 2:
			{
				Log.d(TAG, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令。。。");
				// Same check as case 1, but the uid goes to the real-time voice accept processor.
				if(fromAccount != 0)
				{
					String from_uid = String.valueOf(fromAccount);
					
					// to_a时就代表是回应者A已同意了你B了，那么只要调用一下A端启实时语音聊天的方法即可
					processRealTimeVoiceInteractProtocal_forAccept(from_uid);
				}
				else
					Log.e(TAG, "《VV》《VOICE》收到来自"+fromAccount+"的实时语音聊天\"同意\"指令，可是fromAccount=0！");
				
				break;
			}
			// All other SDK event ids are ignored without logging.
			default:
				break;
			}
		};
	};

}
