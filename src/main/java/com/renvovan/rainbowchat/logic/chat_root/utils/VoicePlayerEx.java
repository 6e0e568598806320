/*
 * Changes only the audio routing of VoicePlayer. The beforePlay hook tags each MediaPlayer as
 * speech, with media usage for the speaker or voice-communication usage for the earpiece.
 */
package com.renvovan.rainbowchat.logic.chat_root.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.selsatec.android.VoicePlayer;

/**
 * 聊天中语音消息的播放器：useSpeaker为true时从扬声器（媒体通道）播放，否则从听筒（通话通道）播放。
 */
public class VoicePlayerEx extends VoicePlayer
{
	private final boolean useSpeaker;

	public VoicePlayerEx(Context context, boolean useSpeaker)
	{
		super(context);
		this.useSpeaker = useSpeaker;
	}

	@Override
	protected void beforePlay(MediaPlayer mp)
	{
		mp.setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(useSpeaker ? AudioAttributes.USAGE_MEDIA : AudioAttributes.USAGE_VOICE_COMMUNICATION)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
	}
}
