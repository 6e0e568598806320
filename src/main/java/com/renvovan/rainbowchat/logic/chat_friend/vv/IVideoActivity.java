/*
 * Callbacks the IM client manager delivers to the registered call screen; VideoActivityNew leaves
 * both switch calls empty.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

/**
 * 音视频聊天界面：收到对方的挂断、切换为纯语音或恢复视频等指令时由IM层回调。
 */
public interface IVideoActivity
{
	/** 显示提示；needFinish为true时随后关闭界面 */
	void showHint(String hint, boolean needFinish);

	void switchToVoiceOnly(boolean fromRemote);

	void switchToVoiceAndVideo(boolean fromRemote);

	void finish();
}
