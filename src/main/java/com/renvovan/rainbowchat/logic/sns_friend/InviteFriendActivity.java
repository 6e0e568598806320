/*
 * Lets the local user email an invitation to an address, which can be prefilled from the launching
 * Intent. The send click checks the trimmed input, first that it is not empty and then that it is
 * an email address, and on failure sets an error on the field and stops. Otherwise SendInviteMail
 * posts the address with the local user's nickname, mail and uid to the server in the background
 * and then shows a success dialog.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * 
 * 发送邀请加好友的邮件界面。
 *
 */
public class InviteFriendActivity extends DataLoadableActivity
{
	private EditText editSendToMail = null;
	private TextView btnSend = null;

	/**
	 * Prefill address from the Intent; null leaves the input empty.
	 */
	private String sendToMailForInit = null;

	@Override
	protected void initDataFromIntent()
	{
		this.sendToMailForInit = IntentFactory.parseInviteFriendIntent(getIntent());
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.sns_invite_friend_form_titleBar;

		setContentView(R.layout.sns_invite_friend_withmail_form);

		this.editSendToMail = (EditText)this.findViewById(R.id.invite_friend_form_sendToMailEdit);
		this.btnSend = (TextView)this.findViewById(R.id.invite_friend_form_sendBtn);

		this.setTitle(R.string.sns_invite_friend_form_title);

		// No automatic load: queryData and refreshToView have nothing to do on this screen.
		this.setLoadDataOnCreate(false);

		if(sendToMailForInit != null)
			this.editSendToMail.setText(sendToMailForInit);
	}

	@Override
	protected void initListeners()
	{
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty; for example "   " trims to length 0 and
				// gets the hint error.
				if(String.valueOf(editSendToMail.getText()).trim().length() <= 0)
				{
					editSendToMail.setError(InviteFriendActivity.this.$$(R.string.sns_invite_friend_form_send_mail_hint));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				// 校验用户输入的Mail地址格式是否正确
				else if(!ToolKits.isEmail(String.valueOf(editSendToMail.getText()).trim()))
				{
					// The format check runs only on non-empty input, so each click shows at most
					// one of the two errors.
					editSendToMail.setError(InviteFriendActivity.this.$$(R.string.sns_invite_friend_form_validate_mail_not_format));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				// A new task is created per click because an AsyncTask instance can be executed
				// only once.
				new SendInviteMail().execute();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected DataFromServer queryData(String... pParams)
	{
		// 本Activity没有自动加载异步数据，如需要请重写之
		return null;
	}

	@Override
	protected void refreshToView(Object dateToView)
	{
		// 本Activity没有自动加载异步数据，如需要请重写之
	}

	/**
	 * 发邀请邮件线程。
	 * 
	 * @see HttpRestHelper#submitInviteFriendToServer(String, String, String, String)
	 */
	private class SendInviteMail extends DataLoadingAsyncTask<String, Integer, DataFromServer>
	{
		public SendInviteMail()
		{
			// Passes the general loading string to the DataLoadingAsyncTask base.
			super(InviteFriendActivity.this, InviteFriendActivity.this.$$(R.string.general_loading));
		}

		@Override
		protected DataFromServer doInBackground(String... parems)
		{
			// The address is read from the field when the task runs, trimmed the same way as
			// during validation, and is sent with the local user's nickname, mail and uid.
			return HttpRestHelper.submitInviteFriendToServer(String.valueOf(editSendToMail.getText()).trim(),
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getNickname(),
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_mail(),
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid());
		}

		/**
		 * The returned data is not checked here; the success dialog appears whenever this runs
		 * while the activity is not finishing.
		 */
		@Override
		protected void onPostExecuteImpl(Object data)
		{
			// 调用者有可能在本异步任务执行时把Activity给关闭了（比如点了后退按钮），所有当要
			// 窗口部件时，需要进行null检查（否则可能出现"android.view.WindowManager$BadTokenException:
			// Unable to add window"的 Exception）
			if(InviteFriendActivity.this != null && !InviteFriendActivity.this.isFinishing())
			{
				// 显示邀请发送成功
				new RainBowAlertDialog.Builder(InviteFriendActivity.this)
						.setTitle(R.string.general_tip)
						.setMessage(R.string.sns_invite_friend_form_send_invite_success_message)
						.setNegativeButton(R.string.general_ok,null)
						.show();
			}
		}
	}
}
