/*
 * Shows a confirmation dialog from its own constructor, so creating an instance is enough to
 * display it. The layout shows the recipient's name and id, the chosen contact's nickname and uid,
 * and a note field; subclasses supply the head icon and react to the buttons. On OK, doClickOK
 * receives the note text and afterClickOK then gets the field itself. Cancel passes the field to
 * doClickCancel.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.ContactMeta;

import java.text.MessageFormat;

/**
 * 发送名片前的确认框（创建即显示）：显示发给谁（头像由{@link #loadHeadIcon(ImageView)}加载）、
 * 要发出的名片，及可选的附言输入框；确定时调用{@link #doClickOK(String)}（参数为附言）后
 * 调用{@link #afterClickOK(EditText)}，取消时调用{@link #doClickCancel(EditText)}。
 */
public abstract class UserChooserResultConfirm
{
	protected final Activity parentActivity;

	/**
	 * An overridden loadHeadIcon runs inside this constructor, before the subclass's own field
	 * initializers, so it must not rely on them.
	 */
	public UserChooserResultConfirm(Activity parentActivity, String toName, String toId, ContactMeta selectedContactUser)
	{
		this.parentActivity = parentActivity;

		View layout = parentActivity.getLayoutInflater().inflate(R.layout.chatting_user_chooser_result_confirm, null);
		ImageView viewHead = (ImageView) layout.findViewById(R.id.chatting_user_chooser_result_confirm_headIcon);
		TextView viewTo = (TextView) layout.findViewById(R.id.chatting_user_chooser_result_confirm_toName);
		TextView viewContact = (TextView) layout.findViewById(R.id.chatting_user_chooser_result_confirm_contact);
		final EditText editToSay = (EditText) layout.findViewById(R.id.chatting_user_chooser_result_confirm_toSay);

		viewTo.setText(MessageFormat.format(parentActivity.getString(R.string.chat_contact_confirm_to), toName, toId));
		// A null contact shows an empty nickname and uid instead of failing.
		viewContact.setText(MessageFormat.format(parentActivity.getString(R.string.chat_contact_confirm_contact)
				, selectedContactUser == null ? "" : selectedContactUser.getNickName()
				, selectedContactUser == null ? "" : selectedContactUser.getUid()));
		loadHeadIcon(viewHead);

		new AlertDialog.Builder(parentActivity)
				.setTitle(R.string.chat_contact_confirm_title)
				.setView(layout)
				.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Sending comes first, then afterClickOK, so a subclass can clear or hide
						// the field only after its text has been read.
						doClickOK(editToSay.getText().toString());
						afterClickOK(editToSay);
					}
				})
				.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						doClickCancel(editToSay);
					}
				})
				.show();
	}

	/** 加载接收者的头像 */
	protected abstract void loadHeadIcon(ImageView toImageView);

	/** 确定发送（toSayContent为附言，可能为空） */
	protected abstract void doClickOK(String toSayContent);

	protected abstract void afterClickOK(EditText toSay);

	protected abstract void doClickCancel(EditText toSay);
}
