package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.content.Context;

import com.renvovan.rainbowchat.network.im.SendDataHelper;

/**
 * 实时对声辅助类。
 *
 * @see SendDataHelper
 *
 */
public class RealTimeVoiceMessageHelper
{
	//------------------------------------------------------------------------- 以下代码实现了实时对声功能中的各协议的发送和解析
	/**
	 * 结束当前正在进行的实时对声聊天请求。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 */
	public static int sendVideoAndVoice$EndChatting_from$a(Context context, String to_user_id, String localUserUid)
	{
		// This sends code 35, whereas MessageHelper's method with the same name sends 14, so the
		// two cannot be swapped. The body is the bare local uid.
		return SendDataHelper.sendMessageImpl(context, to_user_id
				, localUserUid, true, 35);
	}

	/**
	 * 解析服务器返回的“好友结束当前正在进行的实时对声聊天”指令.

	 * @param jsonObj “好友结束当前正在进行的实时对声聊天”协议的完整的JOSN对象
	 * @return 返回实时对声聊天消息中的对方uid信息
	 * @see #sendVideoAndVoice$EndChatting_from$a(Context, String, String)
	 */
	public static String pareseRealTimeVoice$EndChatting_from$a(String jsonObj) {
		// Returned unchanged; the payload is the other party's uid.
		return jsonObj;
	}

	/**
	 * 将发起实时对声聊天时的“请求指令”消息。
	 *
	 * <br>
	 * 本方法由主叫方发起。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @param asAudioVideoRequest 本方法中未使用
	 * @param local_user_id_anychat 本方法中未使用
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 */
	public static int sendRealTimeVoiceRequest$Requestting_from$a(Context context, String to_user_id, String localUserUid
			, boolean asAudioVideoRequest, int local_user_id_anychat) {
		// The two extra parameters do not affect what is sent. This is the caller's opening
		// command, code 31.
		return SendDataHelper.sendMessageImpl(context, to_user_id
				, localUserUid, true, 31);
	}

	/**
	 * 解析服务器返回的“好友发来的与你进行正在呼实时对声聊天”的通知.

	 * @param jsonObj “好友发来的与你进行正在呼实时对声聊天”协议的完整的JOSN对象
	 * @return 返回实时对声聊天消息中的对方uid信息
	 * @see #sendRealTimeVoiceRequest$Requestting_from$a(Context, String, String, boolean, int)
	 */
	public static String pareseRealTimeVoiceRequest$Requestting_from$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 将用于主叫方放弃实时对声聊天时的“放弃指令”消息。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseRealTimeVoiceRequest$Abort_from$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Abort_from$a(Context context, String to_user_id, String localUserUid) {
		// Code 32, whereas the method with the same name in MessageHelper uses 18.
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 32);
	}

	/**
	 * 解析服务器返回的“主叫方主动放弃实时对声聊天”的通知.

	 * @param jsonObj “主叫方主动放弃实时对声聊天”协议的完整的JOSN对象
	 * @return 返回实时对声聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Abort_from$a(Context, String, String)
	 */
	public static String pareseRealTimeVoiceRequest$Abort_from$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 被叫方在接收到主叫方发起实时对声聊天请求后，可以选择接听，则发送此“接听指令”。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的指令）
	 * @param asAudioVideoRequest 本方法中未使用
	 * @param local_user_id_anychat 本方法中未使用
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseRealTimeVoiceRequest$Accept_to$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Accept_to$a(Context context, String to_user_id, String localUserUid
			, boolean asAudioVideoRequest, int local_user_id_anychat) {
		// Code 33, whereas MessageHelper's accept uses 19. The extra parameters are ignored.
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 33);
	}

	/**
	 * 解析服务器返回的“好友接受了你的实时对声聊天”的通知.

	 * @param jsonObj “好友接受了你的实时对声聊天”协议的完整的JOSN对象
	 * @return 返回实时对声聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Accept_to$a(Context, String, String, boolean, int)
	 */
	public static String pareseRealTimeVoiceRequest$Accept_to$a(String jsonObj) {
		return jsonObj;
	}

	/**
	 * 被叫方在接收到主叫方发起实时对声聊天请求后，可以选择“拒绝”，则发送此“拒绝指令”。
	 *
	 * @param context 上下文对象
	 * @param to_user_id 消息的接收者id，此id本次固定是好友的uid
	 * @param localUserUid 本地用户uid（当用于多用户登陆时，此uid用于识别是哪个uid发出的“拒绝”指令）
	 * @param asAudioVideoRequest 本方法中未使用
	 * @param local_user_id_anychat 本方法中未使用
	 * @return 本次消息发送的结果，成功还是失败？
	 * @see SendDataHelper#sendMessageImpl(Context, String, String, boolean, int)
	 * @see #pareseRealTimeVoiceRequest$Reject_to$a(String)
	 */
	public static int sendVideoAndVoiceRequest$Reject_to$a(Context context, String to_user_id, String localUserUid
			, boolean asAudioVideoRequest, int local_user_id_anychat) {
		// Code 34, whereas MessageHelper's reject uses 20. The body is the same bare local uid.
		return SendDataHelper.sendMessageImpl(context, to_user_id,
				localUserUid, true, 34);
	}

	/**
	 * 解析服务器返回的“通用拒绝应答包”的通知.

	 * @param jsonObj “通用拒绝应答包”协议的完整的JOSN对象
	 * @return 返回实时对声聊天消息中的对方uid信息
	 * @see #sendVideoAndVoiceRequest$Reject_to$a(Context, String, String, boolean, int)
	 */
	public static String pareseRealTimeVoiceRequest$Reject_to$a(String jsonObj) {
		return jsonObj;
	}
}
