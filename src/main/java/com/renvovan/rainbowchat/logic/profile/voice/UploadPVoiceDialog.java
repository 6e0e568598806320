/*
 * Bottom-anchored, transparent-background dialog that records a voice clip while shown and hands
 * the preprocessed file name to the subclass for upload. Recording work is done by an
 * UploadPVoiceWrapper, created in onCreate, that uses this dialog's views. show starts recording;
 * hide and dismiss both stop it, but only hide keeps the dialog reusable.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.renvovan.rainbowchat.R;

/**
 * 个人信息中“我的语音”录音上传界面的DIALOG类.
 * <p>
 * 显示时将在界面底部弹出并开始录音，录音完成后执行相关的语音文件上传业务。
 * <p>
 * 此类的通用业务实现代码在UploadPVoiceWrapper类中。
 * 
 * @see UploadPVoiceWrapper
 */
public abstract class UploadPVoiceDialog extends AppCompatDialog
{
	private static final String TAG = UploadPVoiceDialog.class.getSimpleName();
	//----------------------------------------------------------------------------------------------------------
	/** 点击发送语音的Activity上下文. */
	private Activity parentActivity = null;
	//----------------------------------------------------------------------------------------------------------
	protected UploadPVoiceWrapper sendVoiceWrapper = null;
	
	public UploadPVoiceDialog(Activity parentActivity)
	{
		super(parentActivity);
		this.parentActivity = parentActivity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		
		// 设置为透明背景
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// 设置为在屏幕底部
		getWindow().setGravity(Gravity.BOTTOM);
		
		// 准备UI
		init();
	}
	
    private void init()
    {
    	initViews();
    	initListeners();
    }
    
    protected void initViews()
    {
    	setContentView(R.layout.main_more_profile_pvoice_recording_popup);
        setCanceledOnTouchOutside(false);
		
        // The wrapper looks up views in this dialog, closes it with hide (which also stops
        // recording), and passes finished files to processUploadVoice.
        this.sendVoiceWrapper = new UploadPVoiceWrapper(this.parentActivity)
        {
			@Override
			protected View findViewById(int resId)
			{
				return UploadPVoiceDialog.this.findViewById(resId);
			}
			
			@Override
			public void closeUI()
			{
				UploadPVoiceDialog.this.hide();
			}

			@Override
			protected void processUploadImpl(String voiceFileNameAfterPreprocess)
			{
				processUploadVoice(voiceFileNameAfterPreprocess);
			}
		};
    }
    
    protected void initListeners()
    {}
    
    @Override
	public void show()
	{
 		// super.show runs first because the first show triggers onCreate, which creates
 		// sendVoiceWrapper; calling start before it would find the field null.
 		super.show();
 		
 		// 让语音录制器开始录音
 		this.sendVoiceWrapper.start();
  	}
  	
	/**
	 * 隐藏dialog.
	 * <p>
	 * 注意：本dialog对象后面可以再显示继续使用（区别于此类的dismiss()方法）.
	 */
  	@Override
  	public void hide()
  	{
  		super.hide();
  		
  		// 停止语音录制处理
  		this.sendVoiceWrapper.stop(false);
  	}

  	/**
  	 * 关闭并释放此对象.
  	 * <p>
  	 * 如果只是暂时隐藏、后面可能要再用，就用hide()方法即可.
  	 */
  	@Override
  	public void dismiss()
  	{
  		// 关闭语音录制
  		this.sendVoiceWrapper.stop(false);
  		
  		super.dismiss();
  	}
  	
  	/**
  	 * 处理录音完成后的语音文件上传，由子类实现.
  	 * 
  	 * @param voiceFileName 预处理后的语音文件名
  	 */
  	protected abstract void processUploadVoice(String voiceFileName);
}
