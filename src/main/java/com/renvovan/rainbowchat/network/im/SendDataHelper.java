package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.util.Log;

import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;
import net.openmob.mobileimsdk.server.protocal.Protocal;

/**
 * 提供消息发送之用的静态助手类。
 */
public class SendDataHelper
{
	private final static String TAG = SendDataHelper.class.getSimpleName();
	
	/**
	 * 发送文本消息，需要QoS时自动生成指纹码。
	 * 
	 * @param context
	 * @param user_id 要发给指定用户的id
	 * @param message 要发送的原始消息文本
	 * @param QoS 是否需要QoS机制，true表示要，否则不要
	 * @param typeu 消息类型
	 * 
	 * @return 发送结果码
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, String, int)
	 */
	public static int sendMessageImpl(Context context, String user_id, String message, boolean QoS, int typeu)
	{
		// A fingerprint is generated only when QoS is requested. Without QoS, null is passed on.
		return sendMessageImpl(context, user_id, message, QoS, (QoS?Protocal.genFingerPrint():null), typeu);
	}
	
	/**
	 * 发送文本消息。
	 * 
	 * @param context
	 * @param user_id 要发给指定用户的id
	 * @param message 要发送的原始消息文本
	 * @param QoS 是否需要QoS机制，true表示要，否则不要
	 * @param fingerPrint	消息指纹码，可为null
	 * @param typeu 消息类型
	 *
	 * @return 发送结果码，消息为空时返回0
	 */
	public static int sendMessageImpl(Context context, String user_id, String message, boolean QoS, String fingerPrint, int typeu)
	{
		// The code stays 0 when the message is null or empty or no sender instance is returned.
		// Otherwise the sender's code is returned unchanged.
		int code = 0;
		
		if(message != null && message.length() > 0)
		{
			LocalUDPDataSender ls = LocalUDPDataSender.getInstance(context);
			if(ls != null)
			{
				code = ls.sendCommonData(message, user_id, QoS, fingerPrint,typeu);
			}
		}
		else
		{
			Log.w(TAG, "message为null或length<=0，请检查参数.");
		}
		
		return code;
	}
}
