/*
 * Lets the user type a user id or an email and look that user up. A click trims the input and
 * flags an empty field with an inline error. Otherwise it starts a QueryFriendInfo task with a
 * mail flag plus either the mail or the id, leaving the other argument null. Nothing is loaded
 * when the screen opens.
 */
package com.renvovan.rainbowchat.logic.sns_friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selsatec.android.DataLoadableActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.network.http.async.QueryFriendInfo;
import com.renvovan.rainbowchat.utils.ToolKits;

/**
 * 查找好友界面：按用户id或邮箱查找用户，找到后进入其用户信息界面（{@link FriendInfoActivity}，
 * 在那里可以发出加好友请求）。
 *
 * @see QueryFriendInfo
 */
public class FindFriendActivity extends DataLoadableActivity
{
	private EditText editUidOrMail = null;
	private Button btnFind = null;

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		this.customeTitleBarResId = R.id.sns_find_friend_form_titleBar;
		setContentView(R.layout.sns_find_friend_form);

		this.editUidOrMail = (EditText)this.findViewById(R.id.sns_find_friend_form_uidOrMailEdit);
		this.btnFind = (Button)this.findViewById(R.id.sns_find_friend_form_findBtn);

		this.setTitle(R.string.sns_find_firend_form_title);

		// 本界面打开时不需要加载数据
		this.setLoadDataOnCreate(false);
	}

	@Override
	protected void initListeners()
	{
		btnFind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String uidOrMail = String.valueOf(editUidOrMail.getText()).trim();
				// Trimming happens first, so input made only of spaces, such as "   ", counts as
				// empty and shows the hint as an error instead of sending a query.
				if(uidOrMail.length() <= 0)
				{
					editUidOrMail.setError(FindFriendActivity.this.$$(R.string.sns_find_firend_form_uid_or_mail_hint));
				}
				// 输入的是邮箱地址时按邮箱查找，否则按用户id查找
				else if(ToolKits.isEmail(uidOrMail))
				{
					new QueryFriendInfo(FindFriendActivity.this).execute(true, uidOrMail, null);
				}
				else
				{
					new QueryFriendInfo(FindFriendActivity.this).execute(false, null, uidOrMail);
				}
				// Tracking runs for every click, including the empty-input case that sends no
				// request.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
