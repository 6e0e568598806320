/*
 * Collects ready-made java.util.Observer implementations for chat events: a friend going online or
 * offline, incoming voice and video call requests, and a received gift. Each observer's update
 * casts the Observable's data argument to the shape the notifier agreed on, so a wrong type fails
 * with ClassCastException. The call observers look the sender's uid up in the IM friends list.
 * They then show a busy prompt, open an incoming-call dialog or screen, or only log when the
 * friend is unknown or offline. The observers hold no state between calls apart from the activity
 * and views passed to their constructors.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.gift.GiftsProvider;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.Gift;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftInPackageMeta;
import com.renvovan.rainbowchat.logic.chat_friend.gift.meta.GiftsMeta;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IRealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.RealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallComeDialog;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;

/**
 * 提供一些在聊天中可能会用到的常用观察者。
 *
 */
public class ObserverProvider {

	/**
	 * 好友在线状态变化的观察者。
	 * <p>
	 * 数据为字符串数组：[0]昵称，[1]状态（"1"在线、"0"离线），[2]好友uid。
	 * 子类通过重写{@link #fireOnline(String, String)}和{@link #fireOffline(String, String)}处理状态变化。
	 */
	public static class FriendLiveStatusChangeObs implements Observer {
		public FriendLiveStatusChangeObs()	{}
		
		@Override
		public void update(Observable observable, Object data) {
			// Null data is ignored, and so is any status other than "1" or "0". For example
			// {"nick","0","10001"} calls fireOffline("nick","10001").
			if(data != null)
			{
				String[] ii = (String[])data;
				if("1".equals(ii[1]))
				{
					fireOnline(ii[0],ii[2]);
				}
				else if("0".equals(ii[1]))
				{
					fireOffline(ii[0],ii[2]);
				}
			}
		}

		/**
		 * These do nothing by default; a subclass overrides the one it needs.
		 */
		protected void fireOnline(String nickName, String friendUid) {}
		protected void fireOffline(String nickName, String friendUid) {}
	}
	
	
	/**
	 * 收到实时语音聊天请求时的观察者：对方在线且当前未在通话时弹出来电接听框。
	 *
	 */
	public static class RealTimeVoiceChatRequestObserver implements Observer {
		private static final String TAG = RealTimeVoiceChatRequestObserver.class.getSimpleName();
		
		private Activity activity = null;
		private IRealTimeVoiceWrapper realTimeVoiceWrapper = null;
		
		private ViewGroup layoutOfRealTimeVoiceOpr = null;
		
		public RealTimeVoiceChatRequestObserver(Activity activity
				, ViewGroup layoutOfRealTimeVoiceOpr
				, IRealTimeVoiceWrapper realTimeVoiceWrapper)
		{
			this.activity = activity;
			this.layoutOfRealTimeVoiceOpr = layoutOfRealTimeVoiceOpr;
			this.realTimeVoiceWrapper = realTimeVoiceWrapper;
		}

		@Override
		public void update(Observable observable, Object data) {
			// Every branch below needs the activity for a toast or dialog, so without it the
			// request is dropped.
			if(activity == null) return;
			
			// 防止弹出双重dialog
			if(VoiceCallComeDialog.isBeCalling())
			{
				WidgetUtils.showToast(activity, activity.getString(R.string.real_time_chat_be_request_from_notification_duplicate_be_calling), WidgetUtils.ToastType.WARN);
				return;
			}
			
			// The data for this event is the caller's uid as a string.
			String A_UID = (String)data;
			RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(A_UID);
			
			// While a voice call is running, the new caller only gets a prompt. The nickname plus
			// a space is filled into the message, or an empty string if the uid is not in the
			// friends list.
			if(realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking())
			{
				new RainBowAlertDialog.Builder(activity)
		        .setTitle(activity.getString(R.string.general_prompt))
		        .setMessage(MessageFormat.format(activity.getString(R.string.real_time_chat_request_at_real_time_voice_chating)
		        		, (friendRee!=null?(friendRee.getNickname()+" "):"")))
		        .setPositiveButton(activity.getString(R.string.general_got_it), null).show();
			}
			else
			{
				// Integer.parseInt throws NumberFormatException for a uid that is not numeric,
				// which ends the handling here.
				System.out.println(">>>>Integer.parseInt(A_UID)=" + Integer.parseInt(A_UID));
				
				// An unknown or offline caller gets no dialog; the request is only logged.
				if(friendRee != null && friendRee.isOnline())
				{
					Log.i(TAG, "！接收到的视频请求用户的UID是：" + A_UID + ",user_id=" + friendRee.getUser_uid());
		
					new VoiceCallComeDialog(activity, A_UID)
					{
						@Override
						protected void fireRejectExtra()
						{
							super.fireRejectExtra();
							//TODO 开发者可在此扩展拒绝时更多的业务处理（当前为空，不处理）
						}
						
						
						@Override
						protected void fireAcceptPreExtra()
						{
							// The voice session is started before the accept reply goes out, so
							// audio is ready when the caller is told the call was accepted.
							super.fireAcceptPreExtra();
							
							// 接听前先启动实时语音
							realTimeVoiceWrapper.start(false, A_UID, -1);
						}
						
						@Override
						protected void fireAcceptExtra() {
							super.fireAcceptExtra();
							layoutOfRealTimeVoiceOpr.setVisibility(View.VISIBLE);
						}
						
						@Override
						protected void fireAcceptAndSendMesageButErrorExtra() {
							// If sending the accept reply fails, the session started in
							// fireAcceptPreExtra is torn down without asking the user, and the
							// call controls are hidden again.
							super.fireAcceptAndSendMesageButErrorExtra();
							
							// 发送接听指令出错时，销毁实时语音通话资源
							realTimeVoiceWrapper.stopNoConfirm(false);
							layoutOfRealTimeVoiceOpr.setVisibility(View.GONE);
						}

						
					}.show();
				}
				else
				{
					Log.w(TAG, "！接收到的实时语音聊天请求用户的UID是：" + A_UID + "，但他现在不在线，实时语音聊天取消！");
				}
			}
		}
	}
	
	
	/**
	 * 在非聊天界面收到实时语音聊天请求时的观察者：直接打开与对方的聊天界面。
	 *
	 */
	public static class RealTimeVoiceChatRequestForNotIntChatUIObserver implements Observer {
		private Activity activity = null;
		
		public RealTimeVoiceChatRequestForNotIntChatUIObserver(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public void update(Observable observable, Object data) {
			String A_UID = (String)data;
			
			// With no activity the request is dropped. Otherwise the chat screen with that uid
			// opens, and that screen then handles the request.
			if(activity != null)
			{
				activity.startActivity(IntentFactory.createChatIntent(activity, A_UID, true, System.currentTimeMillis()));
			}
		}
	}
	
	
	/**
	 * 收到视频聊天请求时的观察者：如果当前已在实时语音或视频通话中，则弹出提示框提示用户，
	 * 否则在对方在线时打开视频来电界面。
	 *
	 */
	public static class ViodeoChatRequestObserver implements Observer {
		private static final String TAG = ViodeoChatRequestObserver.class.getSimpleName();
		
		private Activity activity = null;
		
		public ViodeoChatRequestObserver(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		public void update(Observable observable, Object data) {
			String A_UID = (String)data;
			RosterElementEntity friendRee = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid(A_UID);
			
			System.out.println(">>>>Integer.parseInt(A_UID)=" + Integer.parseInt(A_UID));
			
			// The checks run in priority order: an active voice call first, then an active video
			// chat. Only when neither is running is the incoming video screen opened. Both checks
			// read static state, not this observer.
			if(RealTimeVoiceWrapper.isTalkingImpl())
			{	
				new RainBowAlertDialog.Builder(activity)
		        .setTitle(activity.getString(R.string.general_prompt))
		        .setMessage(MessageFormat.format(activity.getString(R.string.video_chat_request_at_real_time_chating)
		        		, (friendRee!=null?(friendRee.getNickname()+" "):"")))
		        .setPositiveButton(activity.getString(R.string.general_got_it), null).show();
			}
			else
				if(VideoActivityNew.isChatting())
				{
					new RainBowAlertDialog.Builder(activity)
			        .setTitle(activity.getString(R.string.general_prompt))
			        .setMessage(MessageFormat.format(activity.getString(R.string.video_chat_request_at_video_chating)
			        		, (friendRee!=null?(friendRee.getNickname()+" "):"")))
			        .setPositiveButton(activity.getString(R.string.general_got_it), null).show();
				}
			else
			{
				if(friendRee != null && friendRee.isOnline())
				{
					Log.i(TAG, "！接收到的视频请求用户的UID是：" + A_UID + ",user_id=" + friendRee.getUser_uid());
					// The intent carries the uid from the friend record rather than the raw string
					// received.
					activity.startActivity(IntentFactory.createVideoCallComeIntent(activity, friendRee.getUser_uid()));
				}
				else
				{
					Log.w(TAG, "！！！！！！！！！接收到的视频请求用户的UID是：" + A_UID + "，但他现在不在线，视频聊天取消！");
				}
			}
		}
	}
	
	
	/**
	 * 接收礼物成功的通知观察者。
	 *
	 */
	public static class ReceivedGiftObserverForCommonUI implements Observer {
		private Activity activity = null;
		
		public ReceivedGiftObserverForCommonUI(Activity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void update(Observable observable, Object data) {
			// The data is an Object[]: index 0 is the gift identifier string and index 1 a
			// GiftInPackageMeta.
			Object[] datas = (Object[])data;
			final String giftIdent = (String) datas[0];
			GiftInPackageMeta meta = (GiftInPackageMeta) datas[1];
			// The gift catalogue is loaded asynchronously with no progress dialog. The inner
			// observer runs once the catalogue is ready and turns the identifier into a name and
			// price.
			new GiftsProvider.LoadGiftsMetaAsyncTask(activity)
					.setShowProgress(false)
					.execute(GiftsProvider.getIntance().getGiftsMeta(false)
					, new Observer()
					{
						@Override
						public void update(Observable observable, Object data) {
							GiftsMeta gm = (GiftsMeta) data;
							// An identifier not found in the catalogue shows no toast; otherwise
							// name and price fill the message.
							Gift g = gm.getGift(giftIdent);
							// 礼物目录中找不到该礼物时不提示
							if(g != null)
								WidgetUtils.showToast(activity
										, MessageFormat.format(activity.getString(R.string.chatting_gift_received_hint)
												, g.getGift_name(), g.getPrice()), WidgetUtils.ToastType.OK);
						}
					});
		}
	}
}
