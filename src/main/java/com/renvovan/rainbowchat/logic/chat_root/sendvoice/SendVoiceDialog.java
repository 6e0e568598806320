/*
 * Shows the voice-recording popup as a bottom-anchored dialog with a transparent window and hands
 * the recording work to a SendVoiceWrapper. The wrapper is built when the dialog is created, looks
 * up its views in this dialog's layout and closes itself by hiding the dialog. Showing the dialog
 * starts the wrapper, while hiding or dismissing it stops the wrapper with false.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.renvovan.rainbowchat.R;

/**
 * 聊天语音Dialog组件实现类.
 */
public class SendVoiceDialog extends AppCompatDialog
{
	private final static String TAG = SendVoiceDialog.class.getSimpleName();
	
	private Activity parentActivity = null;
	private String friendUid = null;
	private String usedFor = "";
	
	protected SendVoiceWrapper sendVoiceWrapper = null;
	
	public SendVoiceDialog(Activity parentActivity, String friendUid, String usedFor)
	{
		super(parentActivity);
		
		this.parentActivity = parentActivity;
		this.friendUid = friendUid;
		this.usedFor = usedFor;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.getWindow().setGravity(Gravity.BOTTOM);
		init();
	}

	private void init()
	{
		initViews();
		initListeners();
	}

	protected void initViews()
	{
		this.setContentView(R.layout.chatting_list_view_voice_recording_popup);
		this.setCanceledOnTouchOutside(false);
		
		// The wrapper is created after setContentView, so its findViewById lookups resolve against
		// this popup's layout.
		this.sendVoiceWrapper = new SendVoiceWrapper(this.parentActivity, this.friendUid, this.usedFor)
		{
			@Override
			protected View findViewById(int id)
			{
				return SendVoiceDialog.this.findViewById(id);
			}

			@Override
			public void closeUI()
			{
				// Closing goes through hide(), which also stops the wrapper.
				SendVoiceDialog.this.hide();
			}
		};
	}

	protected void initListeners()
	{
	}

	@Override
	public void show()
	{
		// super.show() runs onCreate the first time the dialog is shown, so the wrapper exists
		// before start() is called.
		super.show();

		// 语音开始录制计时等
		this.sendVoiceWrapper.start();
	}

	@Override
	public void hide()
	{
		super.hide();

		this.sendVoiceWrapper.stop(false);
	}

	@Override
	public void dismiss()
	{
		// The wrapper is stopped before the dialog window is torn down.
		this.sendVoiceWrapper.stop(false);
		super.dismiss();
	}
}
