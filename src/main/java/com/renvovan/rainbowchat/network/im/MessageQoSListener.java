/*
 * Receives QoS callbacks from the IM SDK and passes them to MessageQoSHelper, friend chat first,
 * then group chat. For lost packets it prompts the user, then runs the friend pass; the group pass
 * sees only the packets the friend pass left in the shared list. For an acknowledgement it tries
 * friend chat and uses group chat only when nothing matched.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;

import java.util.ArrayList;

import net.openmob.mobileimsdk.android.event.MessageQoSEvent;
import net.openmob.mobileimsdk.server.protocal.Protocal;

public class MessageQoSListener implements MessageQoSEvent
{
	private final static String TAG = MessageQoSListener.class.getSimpleName();
	private Context context = null;

	public MessageQoSListener(Context context)
	{
		super();
		this.context = context;
	}

	@Override
	public void messagesLost(ArrayList<Protocal> lostMessages)
	{
		Log.d(TAG, "【QoS丢包通知】收到系统的未实时送达消息通知，当前共有"+lostMessages.size()+"个包QoS保证机制结束，判定为【无法实时送达】！");
		
		// 提示用户有消息未能送达
		PromtHelper.tixintPromt(context);
		
		// ** 把无法送达的消息依次交给正式聊天和群聊来处理
		if(lostMessages != null)
		{
			if(lostMessages.size() > 0)
			{
				MessageQoSHelper.processMessagesLost_forLoverChat(context, lostMessages);
			}
			// Checked again because the friend pass removes its matches; if all matched, the group
			// pass is skipped.
			if(lostMessages.size() > 0)
			{
				MessageQoSHelper.processMessagesLost_forGroupChat(context, lostMessages);
			}	
		}
	}

	@Override
	public void messagesBeReceived(String theFingerPrint)
	{
		if(theFingerPrint != null)
		{
			boolean beMatched = MessageQoSHelper.processMessagesBeReceived_forLoverChat(context, theFingerPrint);
			if(!beMatched)
			{
				// Runs only when friend chat found no pending message with this fingerprint.
				beMatched = MessageQoSHelper.processMessagesBeReceived_forGroupChat(context, theFingerPrint);
			}

			// QoS应答包在正式聊天和群聊中都没有找到对应的原消息
			if(!beMatched)
			{
				Log.d(TAG, "【QoS】指纹是"+theFingerPrint+"的应答包没有找到匹配目标，意味着目前应用层不用理会此类应答包，忽略之...");
			}
		}
	}
}
