/*
 * Turns a finished temporary recording into its final file and hands the new name to a subclass
 * for upload. doSend runs the shared voice pre-send step and captures the processed name through
 * an observer callback. Only if that step succeeds does it play the send prompt and call
 * processUpload.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.content.Context;

import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceProcessor;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;

import java.util.Observable;
import java.util.Observer;

/**
 * UploadPVoiceProcessor 录音结束后，自动承接后续的上传业务的处理器。
 * 
 *  
 */
public abstract class UploadPVoiceProcessor{

	private final static String TAG = UploadPVoiceProcessor.class.getSimpleName();

	/** Context上下文对象 */
	private Context context = null;
	/** 已完成的临时语音文件存放路径（仅仅是语音个签录音生成的临时文件） */
	private String tempVoicePath = null;
	/** 语音时长，单位：毫秒 */
	private long duration = 0;
	/** 在预处理完成后的语音正式文件名，此属性在发送之前修改 */
	private String processedFileName = null;
	
	/**
	 * 构造方法。
	 * 
	 * @param context 上下文对象
	 * @param tempVoicePath 已完成的临时语音文件存放路径（仅仅是语音个签录音生成的临时文件）
	 * @param duration 语音时长，单位：毫秒
	 */
	public UploadPVoiceProcessor(Context context, String tempVoicePath, long duration)
	{
		this.context = context;
		this.tempVoicePath = tempVoicePath;
		this.duration = duration;
	}
	
	/**
	 * 发送语音：先做发送前的预处理（语音临时文件将被重命名为正式文件），成功后再进行上传处理。
	 */
	public void doSend()
	{
		// processedFileName is read after beforeSend returns, so processUpload gets the renamed
		// file only if the observer has run by then; otherwise it receives null.
		boolean beforeSendOK = SendVoiceProcessor.beforeSend(context, this.tempVoicePath, this.duration, 1
				, new Observer()
		{
			@Override
			public void update(Observable observable, Object data)
			{
				processedFileName = (String)data;
			}
		});
		
		// If pre-processing fails, nothing else happens here: no prompt and no upload call.
		if(beforeSendOK)
		{
			PromtHelper.voiceSendPromt(context);
			processUpload(processedFileName);
		}
	}
	
	/**
	 * 根据语音文件名去做后续处理（可以是发送给服务器、保存到本地或其它处理等）。<br>
	 * 
	 * @param voiceFileNameAfterPreprocess 经过预处理后的语音文件名（一般是重命名后的："temp_"语音临时文件名前缀被去掉）
	 */
	protected abstract void processUpload(String voiceFileNameAfterPreprocess);
}
