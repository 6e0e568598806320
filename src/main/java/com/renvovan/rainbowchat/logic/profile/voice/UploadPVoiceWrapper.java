/*
 * Drives the popup that records a personal voice signature. Recording starts off the UI thread,
 * volume and elapsed time are mirrored into the popup, and recording stops on its own after the
 * maximum duration. A kept recording goes to an UploadPVoiceProcessor, whose upload step calls the
 * subclass hook processUploadImpl. Subclasses supply view lookup, upload handling and closing of
 * the popup. startSeq, guarded by the wrapper's monitor, lets a stop that comes while a start is
 * still pending cancel that start.
 */
package com.renvovan.rainbowchat.logic.profile.voice;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.DelayedHandler;
import com.selsatec.android.VoiceRecorder;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;

/**
 * UploadPVoiceWrapper 上传个人语音个签的包装器。
 * 
 * 
 *
 */
public abstract class UploadPVoiceWrapper {

	private final static String TAG = UploadPVoiceWrapper.class.getSimpleName();

	/** 当前宿主Activity */
	private Activity parentActivity = null;
	/** 录制语音时显示的界面容器对象 */
	private ViewGroup layoutOfRecording = null;
	/** 录音界面中心灯光效果的扫描动画 */
	private Animation animLightEfect = null;	
	/** 录音界面中音量显示指针 */
	private ImageView viewVolumn = null;
	/** 录音界面中的灯光扫描效果 */
	private ImageView viewLightEfect = null;
	/** 录制语音界面中的实时时长显示 */
	private TextView viewDuration = null;
	/** 录制语音界面中的"发送本语音"按钮区域 */
	private View layoutSend = null;
	/** 语音取消按钮 */
	private Button btnCancel = null;
	/** 录音封装器对象引用 */
	private VoiceRecorder voiceRecorderWrapper = null;
	/** 用户语音输入最长时长时的延时器Handler（当时间达到后自动停止之） */
	private DelayedHandler delayedHandler = null;
	/** 每次停止录音时递增，用于判断后台开启录音前是否已被停止 */
	private int startSeq = 0;

	
	/**
	 * findViewById is called from this constructor, so a subclass implementation must not rely on
	 * fields that the subclass constructor has yet to assign. initListeners needs the views from
	 * initViews, so that order must stay. The last step clears leftover recordings with the
	 * "temp_" prefix that are older than one hour.
	 */
	public UploadPVoiceWrapper(Activity parentActivity)
	{
		this.parentActivity = parentActivity;
		
		// 开始初始化录音封装器
		initVoiceRecorderWrapper();
		
		// 初始化UI控件集合
		initViews();
		// 初始化UI控件事件绑定
		initListeners();
		
		// 清理掉指定时长之前生成的废的临时文件
		SendVoiceWrapper.tryClearOldFilesAsync(parentActivity, UploadPVoiceHelper.MAX_TIME_FOR_OLD_VOICE_FILE, UploadPVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX);
	}

	// 在构造方法内部执行
	protected void initVoiceRecorderWrapper()
	{
		// The callbacks read viewVolumn and viewDuration when they fire, not when the recorder is
		// built. Creating the recorder before initViews works because no callback fires before
		// recording starts.
		this.voiceRecorderWrapper = new VoiceRecorder(this.parentActivity)
		{
			@Override
			protected void volumnCaptured(double volumn)
			{
				SendVoiceWrapper.refreshVolumnAnimationToUI(viewVolumn, volumn);
			}
			@Override
			protected void durationChanged(long duration)
			{
				SendVoiceWrapper.refreshDurationToUI(SendVoiceWrapper.duraionFormatter, viewDuration, duration);
			}
		};
	}

	// 在构造方法内部执行
	protected void initViews()
	{
    	this.layoutOfRecording = (ViewGroup)this.findViewById(R.id.main_more_profile_pvoice_recording_popup_llRecording);
		this.animLightEfect = AnimationUtils.loadAnimation(this.parentActivity, R.anim.chatting_list_view_voice_recording_light_rotate);		
    	this.layoutSend = this.findViewById(R.id.main_more_profile_pvoice_recording_popup_llSend);
    	this.viewVolumn = (ImageView)this.findViewById(R.id.main_more_profile_pvoice_recording_popup_viewVolumn);
    	this.viewLightEfect = (ImageView)this.findViewById(R.id.main_more_profile_pvoice_recording_popup_viewLightEfect);
    	this.viewDuration = (TextView)this.findViewById(R.id.main_more_profile_pvoice_recording_popup_viewDuration);
    	this.btnCancel = (Button)this.findViewById(R.id.main_more_profile_pvoice_recording_popup_btnCalcel);
	}
	
	// 在构造方法内部执行
	protected void initListeners()
	{
		// 录音区"发送本语音"按钮事件绑定
		layoutSend.setOnClickListener(new View.OnClickListener()
		{
			// Send stops the recording and keeps its file, closes the popup, then uploads the
			// file.
			@Override
			public void onClick(View v)
			{
				// 发起发送语音动作
				sendVoice();

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 录音区"取消"按钮事件绑定
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			// Cancel stops the recording, deletes the recorded file and closes the popup.
			@Override
			public void onClick(View v)
			{
				// 发起取消语音动作
				cancelRecording(true);

				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	/**
	 * 点击【发送】按钮后执行的动作，本方法将完成：<br>
	 * 1) 停止录音并完成录音文件的保存；<br>
	 * 2) 隐藏录音界面；<br>
	 * 3) 把语音交给上传处理器进行后续处理。
	 */
	public void sendVoice()
	{
		// 停止录音并返回已完成的语音文件路径
		String tempVoicePath = stop(false);

		// 把录音窗口UI关闭掉
		this.closeUI();
		
		// 发送语音
		sendVoiceImpl(tempVoicePath);
	}
	
	/**
	 * 发送语音（交给上传处理器进行后续处理）。
	 * 
	 * @param tempVoicePath 已完成录音的临时文件路径
	 */
	private void sendVoiceImpl(String tempVoicePath)
	{
		// The path is null when nothing was recording or stopping failed; that case only shows a
		// warning toast. The duration passed on is read after the stop: stop only zeroes the shown
		// text, so the recorder still holds the recorded length.
		if(tempVoicePath != null)
		{
			// 真正处理语音的发送的处理器
			UploadPVoiceProcessor pp = new UploadPVoiceProcessor(this.parentActivity, tempVoicePath, this.voiceRecorderWrapper.getDuration())
			{
				// Forwards the processed name to the wrapper's abstract hook, so subclasses
				// implement only processUploadImpl.
				@Override
				protected void processUpload(final String voiceFileNameAfterPreprocess)
				{
					processUploadImpl(voiceFileNameAfterPreprocess);
				}
			};
			
			// 开始正式发送
			pp.doSend();
		}
		else
		{
			WidgetUtils.showToast(this.parentActivity
					, this.parentActivity.getString(R.string.main_more_profile_pvoice_upload_validpath)
					, WidgetUtils.ToastType.WARN);
		}
	}

	/**
	 * 用户取消录音时要做的事（包括：界面的关闭和删除已录制的语音文件）。<br>
	 * 
	 * @param needStop 是否需要停止录音（取决于取消动作发生时是否已经停止了录音，例如超时自动停止并有界面询问用户是否发送）。
	 */
	private void cancelRecording(final boolean needStop)
	{
		// needStop is false when a timeout already stopped the recording, so stopping again is
		// skipped.
		if(needStop)
			this.stop(true /* 传入了true一定要删除所有录音文件 */);

		// 把录音窗口UI关闭掉
		this.closeUI();
	}
	
	/**
	 * 发起正式的录音动作。
	 */
	public void start()
	{
		new AsyncTask<Object, Boolean, Boolean>()
		{
			private int seq;
			// This holds the value of startSeq taken on the UI thread. doInBackground compares it
			// with the current value to find out whether a stop came in between.
			@Override
			protected void onPreExecute()
			{
				// 首先尝使地停止录音动作（如果存在的话）
				stopImpl(false);
				// The snapshot is taken after stopImpl has incremented the counter. For example,
				// startSeq 4 becomes 5 and seq is 5; a cancel before the background step makes it
				// 6, so 5 != 6 and the recorder is never started.
				seq = startSeq;
				
				// 重置时长录制的语音时长
				voiceRecorderWrapper.resetDuration();
				// The duration display is reset before the popup is shown. The prompt sound then
				// plays, and the 60000 ms timeout timer starts.
				SendVoiceWrapper.refreshDurationToUI(SendVoiceWrapper.duraionFormatter, viewDuration, voiceRecorderWrapper.getDuration());

				// 切UI状态到录制状态
				showRecordingUI(true);

				// 启动系统播放录音提示
				PromtHelper.voiceRecordingPromt(parentActivity);

				// 启动录音超时自动停止器
				startupMaxTimeDelayer();
			}			
			@Override
			protected Boolean doInBackground(Object... urls)
			{
				// The file name is the "temp_" prefix plus the current milliseconds, built into a
				// file name by SendVoiceHelper. This prefix is what the constructor's cleanup
				// looks for.
				try
				{
					// 前缀+时间戳 = 此语音（临时生成的正在录制的）文件存放的完整路径
					final String tempSavedPath = UploadPVoiceHelper.getSendVoiceSavedDirHasSlash(parentActivity)+SendVoiceHelper.constructVoiceFileName(UploadPVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX+System.currentTimeMillis());
					// 开启录音
					synchronized(UploadPVoiceWrapper.this)
					{
						// The check and the start happen under the same lock that stopImpl uses to
						// increment startSeq. A concurrent stop therefore either comes before the
						// check, so the start is skipped, or after the start, so it finds the
						// recorder running and stops it.
						if(seq != startSeq)
							return null;
						voiceRecorderWrapper.start(tempSavedPath);
					}
					
					return true;
				}
				catch (Exception ee)
				{
					// Any failure to start returns false, which onPostExecute turns into an error
					// dialog.
					Log.e(TAG, "开启录音时出错了："+ee.getMessage(), ee);
					return false;
				}
			}			
			@Override
			protected void onPostExecute(Boolean result)
			{
			    // Only an explicit false shows the error. A null result means a stop superseded
			    // this start, so nothing is shown.
			    if(result != null && !result.booleanValue())
			    {
			    	// 停止超时自动结束录音的处理器
					stopMaxTimeDelayer();
					// 把录音窗口UI关闭掉
					showRecordingUI(false);

					// 提示用户开始时发生错误
					new RainBowAlertDialog.Builder(parentActivity)
						.setTitle(R.string.general_prompt)
						.setMessage(parentActivity.getString(R.string.main_more_profile_pvoice_upload_startfaild))
						.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								//取消
								stop(true);
								// Confirming the error stops and deletes any partial file, then
								// closes the popup.
								closeUI();

								SensorsDataAutoTrackHelper.trackDialog(dialog, which);
							}
						}).show();
			    }
			}
		}.execute();
	}
	
	/**
	 * 停止录音并返回已完成的语音文件路径（注意：录音动作仅当此方法被执行时才真正结束！）。<br>
	 *
	 * @param needDeleteFile 停止录音后是否需要删除刚完成的音文件（仅当调用者确定不需要此语音文件内容时此参数才为true，否则请为false）
	 * @return 已完成的语音文件存放的全路径
	 */
	public String stop(final boolean needDeleteFile)
	{
		// Stopping the recorder comes before the UI is hidden and the shown duration is zeroed.
		final String vp = stopImpl(needDeleteFile);
		// 切UI状态到非录制状态
		showRecordingUI(false);

		// 重置语音输入时长为0，由于界面已关闭所以这里是没必要的，下次显示这个时长为0正好是下次录音需要显示的时长
		SendVoiceWrapper.refreshDurationToUI(SendVoiceWrapper.duraionFormatter, viewDuration, 0);

		// The path is null if nothing was recording or stopping threw an exception.
		return vp;
	}
	
	private String stopImpl(final boolean needDeleteFile)
	{
		// 停止超时自动结束录音的处理器
		stopMaxTimeDelayer();
		// The increment makes any start still pending in doInBackground skip itself, as traced in
		// start.
		synchronized(this)
		{
			startSeq++;
		}
		
		String returnPath = null;
		// 录音处于开启状态时
		if(this.voiceRecorderWrapper.isRecording())
		{
			try
			{
				// If stop throws, returnPath stays null. The exception is logged, and callers see
				// the same result as "not recording".
				returnPath = this.voiceRecorderWrapper.stop();
				// 停掉录音后需要删除已录制的文件
				if(needDeleteFile)
				{
					try
					{
						// A failed delete is only logged. The path is still returned even though
						// the file was meant to be removed.
						FileHelper.deleteFile(returnPath);
					}
					catch (Exception e)
					{
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, "停止录音时出错了："+e.getMessage(), e);
			}
		}
		return returnPath;
	}
	
	private void showRecordingUI(final boolean display)
	{
		if(display)
		{
			// 播放录音界面的扫描动画
			this.viewLightEfect.startAnimation(animLightEfect);
			// The interpolator is set after the animation starts, and it is cleared again when the
			// popup hides.
			animLightEfect.setInterpolator(new LinearInterpolator());
			// 录音界面整个容器布局设置可见
			this.layoutOfRecording.setVisibility(View.VISIBLE);
		}
		else
		{
			//隐藏界面
			this.layoutOfRecording.setVisibility(View.GONE);
			// Clearing the animation stops the light sweep while the popup is hidden.
			this.viewLightEfect.clearAnimation();
			animLightEfect.setInterpolator(null);
		}
	}
	
	/** 启动录音超时自动停止器（超时后停止录音并询问用户是否发送） */
	private void startupMaxTimeDelayer()
	{
		// 先停止之前的
		stopMaxTimeDelayer();					
		// 启动超时自动停止录音 
		this.delayedHandler = new DelayedHandler((int)UploadPVoiceHelper.MAX_DURATION_FOR_SEND)
		{
			// Runs MAX_DURATION_FOR_SEND (60000 ms, cast to int) after recording starts, unless a
			// stop cancels it first. It stops recording but keeps the file, then asks whether to
			// send.
			@Override
			protected void fireRun()
			{
				// The path captured here is the only reference the dialog buttons have to the
				// recording.
				final String tempVoicePath = UploadPVoiceWrapper.this.stop(false);
				
				// 询问用户是否发送已超时停止的录音
				new RainBowAlertDialog.Builder(parentActivity)
					.setTitle(R.string.general_prompt)
					.setMessage(parentActivity.getString(R.string.main_more_profile_pvoice_upload_timesolong_hint))
					.setPositiveButton(parentActivity.getString(R.string.main_more_profile_pvoice_upload_timesolong_send), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							//发送
							// 把录音窗口UI关闭掉
							closeUI();
							// A null path, from a failed stop, ends in sendVoiceImpl's warning
							// toast.
							sendVoiceImpl(tempVoicePath);

							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}
					}).setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							//取消
							// 把录音窗口UI关闭掉
							closeUI();
							// Passing false skips a second stop because the recording has already
							// ended. closeUI runs again inside cancelRecording.
							cancelRecording(false);

							SensorsDataAutoTrackHelper.trackDialog(dialog, which);
						}		
					}).show();
			}
		};
	}	
	private void stopMaxTimeDelayer()
	{
		// Clearing the field makes repeated calls harmless, which startupMaxTimeDelayer and every
		// stop path rely on.
		if(this.delayedHandler != null)
		{
			this.delayedHandler.stop();
			this.delayedHandler = null;
		}
	}
	
	/**
	 * 根据语音文件名去做后续处理（可以是发送给服务器、保存到本地或其它处理等）。<br>
	 * 
	 * @param voiceFileNameAfterPreprocess 经过预处理后的语音文件名（一般是重命名后的："temp_"语音临时文件名前缀被去掉）
	 */
	protected abstract void processUploadImpl(String voiceFileNameAfterPreprocess);
	
	/**
	 * 根据R资源中的id获取View对象的方法。
	 * 
	 * @param id view id
	 * @return view对象
	 */
	protected abstract View findViewById(final int id);
	
	/**
	 * 把录制语音的窗口关闭掉（只包括那个弹小窗口，不包括输入校验界面）。
	 */
	public abstract void closeUI();
}
