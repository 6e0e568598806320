/*
 * Drives the voice-recording popup: it starts a recording on a background task, shows volume and
 * elapsed time, and stops to send, to cancel, or to auto-send at the time limit. A subclass
 * supplies findViewById for the popup's views and closeUI to hide it. The constructor fetches the
 * views, so findViewById must already work when the constructor runs. startSeq, guarded by the
 * instance lock, lets a stop that happens while the background start is pending keep the recorder
 * from starting at all. Old temp recordings are purged on a background thread whenever a wrapper
 * is built.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.DelayedHandler;
import com.selsatec.android.VoiceRecorder;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.utils.PromtHelper;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 聊天界面中录制并发送语音消息的界面逻辑（录音弹出框chatting_list_view_voice_recording_popup中的
 * 控件由{@link #findViewById(int)}取得）：{@link #start()}开始录音，点“发送”时停止录音并交给
 * {@link SendVoiceProcessor}发出，点“取消”时停止并删除录音；录满
 * {@link SendVoiceHelper#MAX_DURATION_FOR_SEND}时自动停止并发出。
 */
public abstract class SendVoiceWrapper
{
	private final static String TAG = SendVoiceWrapper.class.getSimpleName();

	/** 录音时长的显示格式 */
	public final static SimpleDateFormat duraionFormatter = new SimpleDateFormat("mm:ss");

	private final Activity parentActivity;
	private final String friendUid;
	private final String usedFor;

	private ViewGroup layoutOfRecording = null;
	private ImageView viewVolumn = null;
	private TextView viewDuration = null;
	private View layoutSend = null;
	private Button btnCancel = null;

	private VoiceRecorder voiceRecorderWrapper = null;
	private DelayedHandler delayedHandler = null;
	/** 每次停止录音时递增，用于判断后台开启录音前是否已被停止 */
	private int startSeq = 0;

	public SendVoiceWrapper(Activity parentActivity, String friendUid, String usedFor)
	{
		this.parentActivity = parentActivity;
		this.friendUid = friendUid;
		this.usedFor = usedFor;

		this.voiceRecorderWrapper = new VoiceRecorder(parentActivity)
		{
			@Override
			protected void volumnCaptured(double volumn)
			{
				// Recorder callbacks forward volume and duration to the popup views; the static
				// refresh methods skip null views.
				refreshVolumnAnimationToUI(viewVolumn, volumn);
			}

			@Override
			protected void durationChanged(long duration)
			{
				refreshDurationToUI(duraionFormatter, viewDuration, duration);
			}
		};

		this.layoutOfRecording = (ViewGroup) findViewById(R.id.chatting_list_view_voice_recording_popup_llRecording);
		this.viewVolumn = (ImageView) findViewById(R.id.chatting_list_view_voice_recording_popup_viewVolumn);
		this.viewDuration = (TextView) findViewById(R.id.chatting_list_view_voice_recording_popup_viewDuration);
		this.layoutSend = findViewById(R.id.chatting_list_view_voice_recording_popup_llSend);
		this.btnCancel = (Button) findViewById(R.id.chatting_list_view_voice_recording_popup_btnCalcel);

		layoutSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sendVoice();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				stop(true);
				closeUI();
			}
		});

		// Runs on every construction, deleting temp recordings in the voice directory that are
		// older than MAX_TIME_FOR_OLD_VOICE_FILE.
		tryClearOldFilesAsync(parentActivity, SendVoiceHelper.MAX_TIME_FOR_OLD_VOICE_FILE, SendVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX);
	}

	/** 停止录音并发出 */
	public void sendVoice()
	{
		// The duration is read after stopping, so it covers the whole recording. A null path means
		// nothing was recording, and only a toast is shown.
		String tempVoicePath = stop(false);
		closeUI();
		if(tempVoicePath != null)
			new SendVoiceProcessor(parentActivity, usedFor, friendUid, tempVoicePath, voiceRecorderWrapper.getDuration()).doSend();
		else
			WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.chat_sendvoice_voice_file_not_exists), WidgetUtils.ToastType.WARN);
	}

	/** 开始录音 */
	public void start()
	{
		new AsyncTask<Object, Boolean, Boolean>()
		{
			private int seq;
			@Override
			protected void onPreExecute()
			{
				// Stops any earlier recording and bumps startSeq before the value is captured, so
				// this task's seq stays current until the next stop.
				stopImpl(false);
				seq = startSeq;
				voiceRecorderWrapper.resetDuration();
				refreshDurationToUI(duraionFormatter, viewDuration, 0);
				layoutOfRecording.setVisibility(View.VISIBLE);
				PromtHelper.voiceRecordingPromt(parentActivity);
				// The auto-send timer starts here on the UI thread, before the recorder has
				// actually started in the background.
				startupMaxTimeDelayer();
			}

			@Override
			protected Boolean doInBackground(Object... params)
			{
				try
				{
					// Holding the lock over both the check and the start means a concurrent
					// stopImpl increment either lands before the check, so the start is skipped,
					// or waits until the recorder has started and then stops it.
					synchronized(SendVoiceWrapper.this)
					{
						if(seq != startSeq)
							return null;
						voiceRecorderWrapper.start(SendVoiceHelper.getSendVoiceSavedDirHasSlash(parentActivity)
								+ SendVoiceHelper.constructVoiceFileName(SendVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX + System.currentTimeMillis()));
					}
					return true;
				}
				catch (Exception e)
				{
					Log.e(TAG, "开启录音时出错了：" + e.getMessage(), e);
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok)
			{
				// Only an explicit false, which comes from an exception while starting, tears down
				// the timer and popup and shows the failure toast.
				if(ok != null && !ok)
				{
					stopMaxTimeDelayer();
					closeUI();
					WidgetUtils.showToast(parentActivity, parentActivity.getString(R.string.chat_sendvoice_record_start_faild), WidgetUtils.ToastType.WARN);
				}
			}
		}.execute();
	}

	/** 停止录音，返回录音文件路径（needDeleteFile为true时删除录音文件） */
	public String stop(boolean needDeleteFile)
	{
		String vp = stopImpl(needDeleteFile);
		layoutOfRecording.setVisibility(View.GONE);
		refreshDurationToUI(duraionFormatter, viewDuration, 0);
		return vp;
	}

	private String stopImpl(boolean needDeleteFile)
	{
		stopMaxTimeDelayer();
		synchronized(this)
		{
			// Incremented even when nothing is recording, so any pending start is always
			// cancelled.
			startSeq++;
		}
		String returnPath = null;
		// returnPath stays null when the recorder was not recording or its stop threw; sendVoice
		// reports that as a missing file.
		if(voiceRecorderWrapper.isRecording())
		{
			try
			{
				returnPath = voiceRecorderWrapper.stop();
				// With needDeleteFile true, the path is still returned even though the file has
				// been deleted.
				if(needDeleteFile)
					FileHelper.deleteFile(returnPath);
			}
			catch (Exception e)
			{
				Log.e(TAG, "停止录音时出错了：" + e.getMessage(), e);
			}
		}
		return returnPath;
	}

	private void startupMaxTimeDelayer()
	{
		stopMaxTimeDelayer();
		// The limit is cast to int for the handler. When it fires, sendVoice stops, closes and
		// sends exactly as a tap on Send would.
		this.delayedHandler = new DelayedHandler((int) SendVoiceHelper.MAX_DURATION_FOR_SEND)
		{
			@Override
			protected void fireRun()
			{
				sendVoice();
			}
		};
	}

	private void stopMaxTimeDelayer()
	{
		if(this.delayedHandler != null)
		{
			this.delayedHandler.stop();
			this.delayedHandler = null;
		}
	}

	/** 按音量（分贝）显示音量图 */
	public static void refreshVolumnAnimationToUI(ImageView viewVolumn, double volumn)
	{
		if(viewVolumn != null)
			viewVolumn.setImageLevel((int) Math.max(0, Math.min(100, volumn)));
	}

	/** 显示已录制的时长 */
	public static void refreshDurationToUI(SimpleDateFormat formatter, TextView viewDuration, long duration)
	{
		if(viewDuration != null)
			viewDuration.setText(formatter.format(new java.util.Date(duration)));
	}

	/** 在后台删除dir中以prefix开头且早于maxTime毫秒的临时录音文件 */
	public static void tryClearOldFilesAsync(final Context context, final long maxTime, final String prefix)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				String dir = SendVoiceHelper.getSendVoiceSavedDir(context);
				File[] files = dir == null ? null : new File(dir).listFiles();
				if(files == null)
					return;
				long now = System.currentTimeMillis();
				for(File f : files)
				{
					// Only files whose names carry the prefix are touched, and only when last
					// modified more than maxTime milliseconds ago; other files in the folder are
					// left alone.
					if(f.getName().startsWith(prefix) && now - f.lastModified() > maxTime)
						f.delete();
				}
			}
		}).start();
	}

	protected abstract View findViewById(int id);

	public abstract void closeUI();
}
