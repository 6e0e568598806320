/*
 * Fetches a friend's profile from the server in the background, looked up either by mail or by
 * uid, then either opens the friend info screen with the parsed entity or shows a not-found
 * dialog. The lookup mode is saved in a field during the background call so the result step can
 * choose the dialog wording.
 */
package com.renvovan.rainbowchat.network.http.async;

import android.app.Activity;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

/**
 * 查询好友信息的异步任务（一般指从服务端）。
 * 
 */
public class QueryFriendInfo extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {

	private boolean useMail = false;
	private String mailOfFriend = null;
	private String uidOfFriend = null;
	
	public QueryFriendInfo(Activity context) {
		super(context, context.getString(R.string.general_loading));
	}

	@Override
	protected DataFromServer doInBackground(Object... parems)
	{
		// Params must be, in order, a Boolean for mail lookup, the mail, then the uid; a null
		// first element throws NullPointerException on unboxing.
		return HttpRestHelper.submitGetFriendInfoToServer( useMail = (Boolean) parems[0]
						, mailOfFriend = (String) parems[1]
						, uidOfFriend  = (String) parems[2]);
	}

	@Override
	protected void onPostExecuteImpl(Object jsonOfResult)
	{
		// Assigned inside the condition below, so a null result or a failed parse both fall
		// through to the not-found dialogs.
		RosterElementEntity received;
		// 找到了
		if(jsonOfResult != null && (received = HttpRestHelper.parseGetFriendInfoFromServer((String)jsonOfResult)) != null)
		{
			((Activity)context).startActivity(IntentFactory.createFriendInfoIntent(((Activity)context), received));
		}
		// 没找到 （弹出提示）
		else
		{
			// 通过邮箱来查
			if(useMail)
			{
				new RainBowAlertDialog.Builder(((Activity)context))
					  .setTitle(R.string.sns_find_firend_form_mail_not_exist_)
					  .setMessage(R.string.sns_find_firend_form_mail_not_exist_tip_)
					  .setNegativeButton(R.string.general_back,null)
					  .show();
			}
			else
			{
				new RainBowAlertDialog.Builder(context)
				.setTitle(R.string.general_tip)
				.setMessage(R.string.sns_find_firend_form_uid_not_exist_tip)
				.setNegativeButton(R.string.general_ok,null)
				.show();
			}
		}
	}
}
