package com.renvovan.rainbowchat.logic.chat_friend.vv;

/**
 * 聊天界面中的实时语音通话封装。
 */
public interface IRealTimeVoiceWrapper
{
	/** 开始通话：mReceive为true表示接听对方的呼叫 */
	void start(boolean mReceive, String friendUid, int anychat_user_id);

	/** 结束通话（先请用户确认） */
	void stop(boolean needSendCloseAction);

	/** 结束通话（不弹确认框） */
	void stopNoConfirm(boolean needSendCloseAction);

	/** 是否正在通话中 */
	boolean isTalking();

	/** 通话操作区（计时及挂断按钮所在的布局） */
	android.view.ViewGroup getLayoutOfRealTimeVoiceOpr();
}
